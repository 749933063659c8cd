package com.solsatra.glf;

import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;

/**
 * Forwards frame and surface callbacks to native code.
 */
final class GL2JNIView$Renderer
    implements GLRenderer
{
  private GL2JNIView$Renderer()
  {
  }

  GL2JNIView$Renderer(byte ignored)
  {
  this();
  }

  private static void onSurfaceLost()
  {
  }

  @Override
  public final void drawFrame()
  {
  GL2JNILib.step();
  }

  /**
   * The width and height arguments are ignored. Native code receives the full display size, and
   * width is reused as a swap temporary.
   */
  @Override
  public final void onSurfaceChanged2(int width, int height)
  {
  int realWidth = 0; int realHeight = 0;
  // getRealSize reports the full display without subtracting system decorations. getMetrics is
  // used on older releases or when the call throws.
  if( Build.VERSION.SDK_INT >= 19) {
      try{
          Display display = GameActivity.instance.getWindowManager().getDefaultDisplay();
          Point realSize = new Point();
          display.getRealSize(realSize);
          realWidth = realSize.x;
          realHeight = realSize.y;

      } catch (Exception ex) {
          DisplayMetrics metrics = new DisplayMetrics();
          GameActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
          realWidth = metrics.widthPixels;
          realHeight = metrics.heightPixels;
      }
  }
  else
  {
      DisplayMetrics metrics = new DisplayMetrics();
      GameActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      realWidth = metrics.widthPixels;
      realHeight = metrics.heightPixels;
  }

  // The longer side is always passed as width. Example: 1080x1920 becomes 1920x1080.
  if(realWidth < realHeight)        // Set landscape mode
  {
      width = realWidth;
      realWidth = realHeight;
      realHeight = width;
  }

  GL2JNILib.resize(realWidth, realHeight);

  }

  @Override
  public final void onSurfaceCreated2()
  {
  GL2JNILib.stateChanged(true);
  }
}
