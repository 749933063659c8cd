/*
 * Mirrors ContextFactory: surfaces[i] pairs with eglContexts[i], so both arrays are sized by
 * getNumExtraContext, and that count must not change between the two calls. The arrays and the
 * display are published on GL2JNIView. destroySurface reads the array back, so it only works after
 * createWindowSurface has run.
 */
package com.solsatra.glf;

import android.opengl.GLSurfaceView.EGLWindowSurfaceFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Creates the window surface at index 0 of the view's eglSurfaces, followed by one small pbuffer
 * surface for each extra context, so every context has a surface to be made current with.
 */
class SurfaceFactory implements EGLWindowSurfaceFactory {
  private final GL2JNIView view;

  SurfaceFactory(GL2JNIView view) {
    this.view = view;
  }

  @Override
  public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config,
      Object nativeWindow) {
    // With 2 extras there is one window surface at index 0 and pbuffers at indexes 1 and 2.
    EGLSurface[] surfaces = new EGLSurface[GL2JNILib.getNumExtraContext() + 1];
    surfaces[0] = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
    for (int i = 1; i < surfaces.length; i++) {
      surfaces[i] = egl.eglCreatePbufferSurface(display, config, GL2JNIView.pbufferAttribs);
    }
    view.egl = egl;
    view.eglDisplay = display;
    view.eglSurface = surfaces[0];
    view.eglSurfaces = surfaces;
    return surfaces[0];
  }

  @Override
  public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
    // The pbuffers are destroyed first, from the last one down to index 1, because index 0 is the
    // surface passed in.
    for (int i = view.eglSurfaces.length - 1; i > 0; i--) {
      egl.eglDestroySurface(display, view.eglSurfaces[i]);
    }
    egl.eglDestroySurface(display, surface);
    view.eglSurface = null;
    view.eglSurfaces = null;
  }
}
