/*
 * Runs on each sensor update. It both compares and writes activity.rotation, so rotationChanged
 * fires once per change, for example when getRotation moves from ROTATION_0 to ROTATION_90, and
 * not on every update.
 */
package com.solsatra.glf;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Passes every sensor orientation to the engine, and the display rotation whenever it differs
 * from the one the activity last stored.
 */
class OrientationChangeListener extends OrientationEventListener {
  private final GL2JNIActivity activity;

  OrientationChangeListener(Context context, GL2JNIActivity activity) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    GL2JNILib.orientationChanged(orientation);
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    if (rotation != activity.rotation) {
      activity.rotation = rotation;
      GL2JNILib.rotationChanged(rotation);
    }
  }
}
