/*
 * Builds the GL contexts that GLSurfaceView asks for, then publishes them, with the EGL instance
 * and the display, on the shared GL2JNIView. destroyContext reads that same array back, so it only
 * works after createContext has run.
 */
package com.solsatra.glf;

import android.opengl.GLSurfaceView.EGLContextFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates the main OpenGL ES 2 context at index 0 of the view's eglContexts, followed by one
 * context sharing with it for each extra context the engine asks for.
 */
class ContextFactory implements EGLContextFactory {
  private final GL2JNIView view;

  ContextFactory(GL2JNIView view) {
    this.view = view;
  }

  @Override
  public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
    int[] attribs = { GL2JNIView.eglContextClientVersion, 2, EGL10.EGL_NONE };
    // The size comes from the engine's extra count: with 2 extras the array holds 3 contexts, with
    // the main one at index 0.
    EGLContext[] contexts = new EGLContext[GL2JNILib.getNumExtraContext() + 1];
    contexts[0] = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
    for (int i = 1; i < contexts.length; i++) {
      contexts[i] = egl.eglCreateContext(display, config, contexts[0], attribs);
    }
    view.egl = egl;
    view.eglDisplay = display;
    view.eglContexts = contexts;
    return contexts[0];
  }

  @Override
  public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
    // The extra contexts are destroyed first, from the last one down to index 1, because index 0
    // is the context passed in.
    for (int i = view.eglContexts.length - 1; i > 0; i--) {
      egl.eglDestroyContext(display, view.eglContexts[i]);
    }
    egl.eglDestroyContext(display, context);
    view.eglContexts = null;
  }
}
