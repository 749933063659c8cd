/*
 * GLSurfaceView calls this on its render thread each time it creates a new context.
 */
package com.solsatra.glf;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the EGL config that GLSurfaceView creates its context and surfaces with.
 */
interface EGLConfigChooser {
  EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
