package com.solsatra.glf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.InputDevice;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * A GLSurfaceView whose EGL context, window surface and config come from the nested factories and
 * chooser, and whose frames are drawn natively through GL2JNILib.
 */
class GL2JNIView extends GLSurfaceView {

  @SuppressWarnings("unused")
  private static final boolean DEBUG = true;
  static String TAG = "GLF";

  static int coverageBuffersAttrib = 0x30E0;
  static int coverageSamplesAttrib = 0x30E1;
  static int coverageKeyAttrib = 0x30E2;
  static int coverageValueAttrib = 0x30E3;
  static int openGlEs2Bit = 4;
  static int eglContextClientVersion = 0x3098;
  static int[] pbufferAttribs = { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1,
      EGL10.EGL_NONE };

  EGL10 egl = null;
  EGLDisplay eglDisplay = null;
  EGLSurface eglSurface = null;
  EGLContext[] eglContexts = null;
  EGLSurface[] eglSurfaces = null;

  private GL2JNIView$Renderer renderer = null;

  public GL2JNIView(Context context, boolean translucent) {
    super(context);
    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
    // keep the EGL context when the view is paused
    this.setPreserveEglContext(true);
    if (translucent) {
      this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    this.setEGLContextFactory(new ContextFactory(this, (byte) 0));

    this.setEGLWindowSurfaceFactory(new SurfaceFactory(this, (byte) 0));
    this.setEGLConfigChooser(new GL2JNIView$ConfigChooser());

    renderer = new GL2JNIView$Renderer((byte) 0);
    setRenderer(renderer);
  }

  private void initView(boolean translucent) {
    if (translucent) {
      this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    this.setEGLContextFactory(new ContextFactory(this, (byte) 0));

    this.setEGLWindowSurfaceFactory(new SurfaceFactory(this, (byte) 0));
    this.setEGLConfigChooser(new GL2JNIView$ConfigChooser());

    renderer = new GL2JNIView$Renderer((byte) 0);
    setRenderer(renderer);
  }

  private GL2JNIView$Renderer getRenderer() {
    return renderer;
  }

  private static int eglErrorCount = 0;

  /**
   * Drains every pending EGL error and returns false if at least one was pending. Reading stops
   * after more than 100 errors, so an error queue that never empties cannot spin forever.
   */
  static boolean checkEglError(String prompt, EGL10 egl) {

    boolean success = true;

    if (eglErrorCount == 0) {
      int error;

      while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
        eglErrorCount++;
        if (eglErrorCount > 100) {
          break;
        }
        success = false;
      }
    }

    eglErrorCount = 0;
    return success;

  }

  /**
   * Binds the context and surface stored at index surfaceID, and a negative id unbinds everything.
   * Null arrays or an index past their end throw, and the catch turns that into false.
   */
  public final boolean makeCurrent(int surfaceID) {

    boolean success = false;

    try {
      if (this.egl != null) {

        if (surfaceID < 0) {
          success = this.egl.eglMakeCurrent(this.eglDisplay,
              EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);

        } else {
          success = this.egl.eglMakeCurrent(this.eglDisplay,
              this.eglSurfaces[surfaceID], this.eglSurfaces[surfaceID],
              this.eglContexts[surfaceID]);

          // The check only drains errors. The return value reflects eglMakeCurrent alone.
          checkEglError("setCurrentContext(" + surfaceID + ")", this.egl);
        }
      }
    } catch (Exception e) {
      success = false;
    }

    return success;
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {

    int nAction = event.getAction();
    int actionCode = nAction & MotionEvent.ACTION_MASK;
    int nPointer = event.getPointerCount();
    // Example: action 0x0105 gives actionCode 5 (ACTION_POINTER_DOWN) for pointer index 1.
    int pointerIndex = (nAction & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

      // Touchpad events pass the raw action and the primary pointer position once per pointer id.
      if (InputDevice.SOURCE_TOUCHPAD == event.getSource()) {
        int newX = (int)event.getX();
        int newY = (int)event.getY();

        for (int i=0; i<nPointer; i++) {
            GL2JNILib.touchEvent(event.getAction(), newX, newY, event.getPointerId(i));
        }
  	} else if (nAction == MotionEvent.ACTION_MOVE) {
      // One move event carries every pointer, so each is reported.
      for (int i=0; i<nPointer; i++) {
		    GL2JNILib.touchEvent(MotionEvent.ACTION_MOVE, (int)event.getX(i), (int)event.getY(i), event.getPointerId(i));
      }
  	} else if (nAction == MotionEvent.ACTION_DOWN
          || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
        // the native side takes 1 for a pressed pointer and 0 for a released one
        GL2JNILib.touchEvent(1, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex), event.getPointerId(pointerIndex));
    } else if (actionCode == MotionEvent.ACTION_POINTER_UP
        || actionCode == MotionEvent.ACTION_UP) {
	// Only the pointer that went up is reported, using the same 1/0 convention as presses.
	GL2JNILib.touchEvent(0, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex), event.getPointerId(pointerIndex));
    }
    // Returning true claims every event, including ignored actions, so the rest of the gesture
    // keeps arriving.
    return true;
  }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

}
