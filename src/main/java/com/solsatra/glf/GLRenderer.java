/*
 * Called in order: onSurfaceCreated per new context, onSurfaceChanged per resize, and drawFrame
 * per frame.
 */
package com.solsatra.glf;

/**
 * Callbacks of the GLSurfaceView render thread, made with the EGL context current.
 */
interface GLRenderer {
  void drawFrame();

  void onSurfaceChanged(int width, int height);

  void onSurfaceCreated();
}
