/*
 * Keeps all EGL work on one render thread. The UI thread's holder and lifecycle callbacks only
 * change flags under lock and notify. renderLoop waits on lock until drawing is possible, builds
 * the display, context and window surface lazily through the chooser and factories, and then
 * drives GLRenderer. The render thread reads the renderer, chooser and factories without the lock,
 * so they must be set before the view is attached.
 */
package com.solsatra.glf;

import android.content.Context;
import android.opengl.GLSurfaceView.EGLContextFactory;
import android.opengl.GLSurfaceView.EGLWindowSurfaceFactory;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * A SurfaceView drawn by a render thread that runs while the view is attached. The thread draws
 * continuously while the surface exists and rendering is not paused. Pausing releases the window
 * surface, and the context too unless setPreserveEglContext(true) was called. pauseRendering and
 * surfaceDestroyed return once the thread has stopped drawing.
 */
class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
  private GLRenderer renderer;
  private EGLConfigChooser configChooser;
  private EGLContextFactory contextFactory;
  private EGLWindowSurfaceFactory surfaceFactory;
  private boolean preserveEglContext;

  // Guarded by lock: written by the UI thread, read by the render thread.
  private final Object lock = new Object();
  private Thread renderThread;
  private boolean exiting;
  private boolean paused;
  private boolean hasSurface;
  /**
   * Set by each surfaceChanged and cleared by the render thread when it takes width and height, so
   * one resize gives exactly one onSurfaceChanged.
   */
  private boolean sizeChanged;
  /**
   * True only while the render thread is waiting with its window surface released; awaitIdle waits
   * for this.
   */
  private boolean idle;
  /**
   * Both stay zero until the first surfaceChanged, and renderLoop will not draw while either one
   * is zero.
   */
  private int width;
  private int height;

  // Used by the render thread only.
  private EGL10 egl10;
  private EGLDisplay display;
  private EGLConfig config;
  private EGLContext glContext;
  private EGLSurface windowSurface;

  GLSurfaceView(Context context) {
    super(context);
    getHolder().addCallback(this);
  }

  public void setRenderer(GLRenderer renderer) {
    this.renderer = renderer;
  }

  public void setEGLConfigChooser(EGLConfigChooser configChooser) {
    this.configChooser = configChooser;
  }

  public void setEGLContextFactory(EGLContextFactory contextFactory) {
    this.contextFactory = contextFactory;
  }

  public void setEGLWindowSurfaceFactory(EGLWindowSurfaceFactory surfaceFactory) {
    this.surfaceFactory = surfaceFactory;
  }

  public void setPreserveEglContext(boolean preserveEglContext) {
    this.preserveEglContext = preserveEglContext;
  }

  public void pauseRendering() {
    synchronized (lock) {
      paused = true;
      lock.notifyAll();
      // Blocks the UI thread until the render thread has released the surface, and the context too
      // when it isn't preserved. Returns at once when no render thread exists.
      awaitIdle();
    }
  }

  public void resumeRendering() {
    synchronized (lock) {
      paused = false;
      lock.notifyAll();
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    synchronized (lock) {
      hasSurface = true;
      lock.notifyAll();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    synchronized (lock) {
      width = w;
      height = h;
      sizeChanged = true;
      lock.notifyAll();
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    synchronized (lock) {
      hasSurface = false;
      lock.notifyAll();
      // Waiting here keeps the render thread off the surface once this callback returns, when the
      // holder's surface is no longer usable.
      awaitIdle();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    synchronized (lock) {
      exiting = false;
      // Cleared so that awaitIdle waits for this new thread rather than trusting the last state of
      // the previous thread.
      idle = false;
      renderThread = new Thread(new Runnable() {
        @Override
        public void run() {
          renderLoop();
        }
      }, "GLThread");
    }
    renderThread.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Read before locking and joined after unlocking. The render thread must reacquire lock to see
    // exiting and return, so joining while holding lock would never end.
    Thread thread = renderThread;
    synchronized (lock) {
      exiting = true;
      renderThread = null;
      lock.notifyAll();
    }
    try {
      thread.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /** Called with lock held: waits until the render thread is between frames with no surface. */
  private void awaitIdle() {
    try {
      // A null renderThread means the view is detached, so there is nothing to wait for.
      while (renderThread != null && !idle) {
        lock.wait();
      }
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private void renderLoop() {
    try {
      while (true) {
        boolean resized;
        int w;
        int h;
        synchronized (lock) {
          while (exiting || paused || !hasSurface || width == 0 || height == 0) {
            releaseSurface();
            // Losing the surface alone keeps the context. The context is torn down only on exit,
            // or on a pause without preserveEglContext.
            if (exiting || (paused && !preserveEglContext)) {
              releaseContext();
            }
            idle = true;
            lock.notifyAll();
            if (exiting) {
              return;
            }
            lock.wait();
          }
          idle = false;
          // Taken and cleared under lock, so a resize that lands during the frame below is picked
          // up on the next pass.
          resized = sizeChanged;
          sizeChanged = false;
          w = width;
          h = height;
        }

        boolean created = false;
        // Done outside the lock so that UI callbacks never wait on EGL setup. A context released
        // by a pause is rebuilt here, display included.
        if (glContext == null) {
          egl10 = (EGL10) EGLContext.getEGL();
          display = egl10.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
          egl10.eglInitialize(display, new int[2]);
          config = configChooser.chooseConfig(egl10, display);
          glContext = contextFactory.createContext(egl10, display, config);
          created = true;
        }
        if (windowSurface == null) {
          windowSurface = surfaceFactory.createWindowSurface(egl10, display, config, getHolder());
          egl10.eglMakeCurrent(display, windowSurface, windowSurface, glContext);
          // Every new window surface forces onSurfaceChanged, even when the size has not changed.
          resized = true;
        }
        if (created) {
          renderer.onSurfaceCreated();
        }
        if (resized) {
          renderer.onSurfaceChanged(w, h);
        }
        renderer.drawFrame();
        egl10.eglSwapBuffers(display, windowSurface);
      }
    } catch (InterruptedException e) {
      // the thread ends
    }
  }

  private void releaseSurface() {
    if (windowSurface != null) {
      egl10.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
          EGL10.EGL_NO_CONTEXT);
      surfaceFactory.destroySurface(egl10, display, windowSurface);
      windowSurface = null;
    }
  }

  private void releaseContext() {
    if (glContext != null) {
      contextFactory.destroyContext(egl10, display, glContext);
      egl10.eglTerminate(display);
      glContext = null;
    }
  }
}
