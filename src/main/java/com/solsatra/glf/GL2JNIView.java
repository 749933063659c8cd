/*
 * Sets up a GLSurfaceView whose EGL configuration, rendering and touch input are all handed to
 * native code through GL2JNILib. The constructor installs a context factory, a window surface
 * factory, a ConfigChooser and a Renderer on the view. ConfigChooser runs the native GL init
 * first, then reads the wanted color, depth, stencil and sample sizes from GL2JNILib fields and
 * narrows the EGL configs to one. The Renderer forwards frame, resize and creation callbacks to
 * native calls, and onTouchEvent turns MotionEvents into native touchEvent calls keyed by pointer
 * id. makeCurrent does nothing until egl is set, and then binds the surface and context that share
 * one index.
 */
package com.solsatra.glf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.EGL14;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;

import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class GL2JNIView extends GLSurfaceView {

  @SuppressWarnings("unused")
  private static final boolean DEBUG = true;
  static String TAG = "GLF";

  /**
   * Extra EGL attribute keys: the first two are read for each config in chooseBestConfig and
   * multiplied into a sample total, and the last two form a key/value pair inside
   * configSpecNonlinear.
   */
  static int coverageBuffersAttrib = 0x30E0;
  static int coverageSamplesAttrib = 0x30E1;
  static int coverageKeyAttrib = 0x30E2;
  static int coverageValueAttrib = 0x30E3;
  /**
   * Used as the EGL_RENDERABLE_TYPE value in both config specs.
   */
  static int openGlEs2Bit = 4;
  static int eglContextClientVersion = 0x3098;
  /**
   * A 1-by-1 width/height attribute list, terminated by EGL_NONE.
   */
  static int[] pbufferAttribs = { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1,
      EGL10.EGL_NONE };

  EGL10 egl = null;
  EGLDisplay eglDisplay = null;
  EGLSurface eglSurface = null;
  EGLContext[] eglContexts = null;
  EGLSurface[] eglSurfaces = null;

  private Renderer renderer = null;

  /**
   * The view is made focusable in touch mode so that touch and key input reach it.
   */
  public GL2JNIView(Context context, boolean translucent) {
    super(context);
    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
    // keep the EGL context when the view is paused
    this.setPreserveEglContext(true);
    if (translucent) {
      this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    this.setEGLContextFactory(new ContextFactory(this));

    this.setEGLWindowSurfaceFactory(new SurfaceFactory(this));
    this.setEGLConfigChooser(new ConfigChooser());

    renderer = new Renderer();
    setRenderer(renderer);
  }

  /**
   * Repeats the constructor's setup without the focus and preserve-context flags.
   */
  private void initView(boolean translucent) {
    if (translucent) {
      this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    this.setEGLContextFactory(new ContextFactory(this));

    this.setEGLWindowSurfaceFactory(new SurfaceFactory(this));
    this.setEGLConfigChooser(new ConfigChooser());

    renderer = new Renderer();
    setRenderer(renderer);
  }

  private Renderer getRenderer() {
    return renderer;
  }

  private static int eglErrorCount = 0;

  /**
   * Drains the EGL error queue and returns false if any error was pending; prompt is not read. The
   * count is reset to 0 before returning, so each call starts fresh, and reading stops after 101
   * errors so a driver that keeps reporting errors cannot loop forever. Example: two pending
   * errors give a count of 2, a result of false, and a count of 0 afterwards.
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
   * A negative surfaceID unbinds the current surfaces and context. Any other value indexes both
   * arrays, and an out-of-range index or a null array throws inside the try, so the method returns
   * false. It also returns false while egl is null.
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
    // Masking strips the pointer index from the action. Example: a second finger going down gives
    // action 0x0105, so actionCode is 5 (ACTION_POINTER_DOWN) and pointerIndex is 1.
    int actionCode = nAction & MotionEvent.ACTION_MASK;
    int nPointer = event.getPointerCount();
    int pointerIndex = (nAction & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

      // For touchpad input the raw action and the first pointer's coordinates are sent once for
      // each pointer id.
      if (InputDevice.SOURCE_TOUCHPAD == event.getSource()) {
        int newX = (int)event.getX();
        int newY = (int)event.getY();

        for (int i=0; i<nPointer; i++) {
            GL2JNILib.touchEvent(event.getAction(), newX, newY, event.getPointerId(i));
        }
  	} else if (nAction == MotionEvent.ACTION_MOVE) {
      for (int i=0; i<nPointer; i++) {
		    GL2JNILib.touchEvent(MotionEvent.ACTION_MOVE, (int)event.getX(i), (int)event.getY(i), event.getPointerId(i));
      }
  	} else if (nAction == MotionEvent.ACTION_DOWN
          || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
        // the native side takes 1 for a pressed pointer and 0 for a released one
        GL2JNILib.touchEvent(1, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex), event.getPointerId(pointerIndex));
    } else if (actionCode == MotionEvent.ACTION_POINTER_UP
        || actionCode == MotionEvent.ACTION_UP) {
	// Releases the single pointer that changed, found by pointerIndex.
	GL2JNILib.touchEvent(0, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex), event.getPointerId(pointerIndex));
    }
    // The event is always consumed, including actions that match no branch, such as ACTION_CANCEL.
    return true;
  }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

  /**
   * Callbacks that forward straight to native code and hold no state of their own.
   */
  static final class Renderer
      implements GLRenderer
  {
    private Renderer()
    {
    }

    private static void onSurfaceLost()
    {
    }

    @Override
    public final void drawFrame()
    {
    // Called once per frame; all drawing happens in native step.
    GL2JNILib.step();
    }

    @Override
    public final void onSurfaceChanged(int width, int height)
    {
    // The width and height arguments are ignored, and the display size is used instead. On KitKat
    // and later getRealSize includes the system bar areas. If that call throws, or on older
    // releases, the usable metrics are used.
    int realWidth = 0; int realHeight = 0;
    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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

    // Forces landscape by swapping, reusing width as a temporary. Example: 1080x1920 becomes
    // resize(1920, 1080).
    if(realWidth < realHeight)        // Set landscape mode
    {
        width = realWidth;
        realWidth = realHeight;
        realHeight = width;
    }

    GL2JNILib.resize(realWidth, realHeight);

    }

    @Override
    public final void onSurfaceCreated()
    {
    // Tells native code that a surface now exists.
    GL2JNILib.stateChanged(true);
    }
  }

  static class ConfigChooser implements EGLConfigChooser {
    /**
     * Shared one-element out buffer that every getConfigAttrib call overwrites.
     */
    private int[] attribValue = new int[1];
    /**
     * Wanted sizes, set in chooseConfig; chooseBestConfig may lower depthSize and stencilSize
     * while it searches.
     */
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;
    protected int csaaSize;

    public ConfigChooser()
    {
    }

    /**
     * Minimum 4 bits per color channel, ES2-renderable, plus the coverage key/value pair.
     */
    private static int[] configSpecNonlinear = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, GL2JNIView.openGlEs2Bit, GL2JNIView.coverageKeyAttrib, GL2JNIView.coverageValueAttrib, EGL10.EGL_NONE };

    /**
     * The same color and renderable rules as above, plus a depth of at least 24.
     */
    private static int[] configSpecDefault = { EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_RENDERABLE_TYPE, GL2JNIView.openGlEs2Bit, EGL10.EGL_DEPTH_SIZE, 24, EGL10.EGL_NONE };

    /**
     * Keys queried by printConfig for each config.
     */
    private static final int[] configAttribKeys = { EGL10.EGL_BUFFER_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_RED_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_CONFIG_CAVEAT, EGL10.EGL_CONFIG_ID, EGL10.EGL_LEVEL, EGL10.EGL_MAX_PBUFFER_HEIGHT, EGL10.EGL_MAX_PBUFFER_PIXELS, EGL10.EGL_MAX_PBUFFER_WIDTH, EGL10.EGL_NATIVE_RENDERABLE, EGL10.EGL_NATIVE_VISUAL_ID, EGL10.EGL_NATIVE_VISUAL_TYPE, 12336, EGL10.EGL_SAMPLES, EGL10.EGL_SAMPLE_BUFFERS, EGL10.EGL_SURFACE_TYPE, EGL10.EGL_TRANSPARENT_TYPE, EGL10.EGL_TRANSPARENT_RED_VALUE, EGL10.EGL_TRANSPARENT_GREEN_VALUE, EGL10.EGL_TRANSPARENT_BLUE_VALUE, EGL14.EGL_BIND_TO_TEXTURE_RGB, EGL14.EGL_BIND_TO_TEXTURE_RGBA, EGL14.EGL_MIN_SWAP_INTERVAL, EGL14.EGL_MAX_SWAP_INTERVAL, EGL10.EGL_LUMINANCE_SIZE, EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_CONFORMANT, GL2JNIView.coverageBuffersAttrib, GL2JNIView.coverageSamplesAttrib };

    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue)
    {
    // A failed query yields 0.
    boolean success = egl.eglGetConfigAttrib(display, config, attribute, this.attribValue);

    return success ? this.attribValue[0] : 0;
    }

    /**
     * Each pass that finds nothing lowers stencilSize and depthSize to the largest value seen among
     * color-matching configs that fell short. Example: wanted depth 24, only 16 available, so the
     * next pass requires 16. When there is nothing left to lower, it returns null.
     */
    private EGLConfig chooseBestConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs, boolean fspaaSupported)
    {
    // The first phase collects configs that meet the current color, depth and stencil wants. The
    // second phase picks among them by sample total.
    int validConfigCount = 0;
    EGLConfig[] validConfigs = new EGLConfig[configs.length];

    int maxAvailableDepth = -1;
    int maxAvailableStencil = -1;
    // lower the depth and stencil requirements to the best available until a config matches
    while (validConfigCount == 0)
    {
        if (maxAvailableDepth != -1) {
            this.depthSize = maxAvailableDepth;
        }
        if (maxAvailableStencil != -1) {
            this.stencilSize = maxAvailableStencil;
        }
        for (EGLConfig config : configs)
        {
        int depth = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
        int stencil = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
        int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
        int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
        int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);
        int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);

        // Colors must match exactly, so with a 5/6/5/0 target an 8/8/8/8 config is skipped.
        if ((r != this.redSize) || (g != this.greenSize) || (b != this.blueSize) || (a != this.alphaSize))
            continue;
        // Stencil is checked first, so a config's depth is only weighed once its stencil meets the
        // want. Both trackers keep the largest value seen.
        if (stencil < this.stencilSize)
        {
            if (maxAvailableStencil <= stencil)
                maxAvailableStencil = stencil;
        }
        else if (depth < this.depthSize)
        {
            if (maxAvailableDepth > depth) {
                continue;
            }
            maxAvailableDepth = depth;
        }
        else
        {
            validConfigs[(validConfigCount++)] = config;
        }
        }
        // nothing left to lower: no config has the wanted color sizes
        if ((validConfigCount == 0) && (maxAvailableDepth == -1 || maxAvailableDepth == this.depthSize)
            && (maxAvailableStencil == -1 || maxAvailableStencil == this.stencilSize)) {
            break;
        }
    }
    if (validConfigCount == 0) {
        return null;
    }

    // If no candidate is closer, the first valid config is returned.
    EGLConfig bestConfig = validConfigs[0];
    int minDelta = Integer.MAX_VALUE;

    for (int i = 0; i < validConfigCount; i++)
    {
    EGLConfig config = validConfigs[i];
    int configTotalSampleSize = 0;

    if (fspaaSupported)
    {
    int coverageBuffers = getConfigAttrib(egl, display, config, GL2JNIView.coverageBuffersAttrib, 0);
    int coverageSamples = getConfigAttrib(egl, display, config, GL2JNIView.coverageSamplesAttrib, 0);

    // Example: 1 coverage buffer with 4 samples gives a total of 4. Without the extension the
    // total stays 0.
    configTotalSampleSize = coverageBuffers * coverageSamples;
    }

    // An exact match returns at once, so with csaaSize 0 and no extension the first valid config
    // wins.
    if (this.csaaSize == configTotalSampleSize)
    {
        return config;
    }if ((configTotalSampleSize <= 0) || (Math.abs(configTotalSampleSize - this.csaaSize) >= minDelta))
        continue;
    minDelta = Math.abs(configTotalSampleSize - this.csaaSize);
    bestConfig = validConfigs[i];
    }

    return bestConfig;
    }

    private void printConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs)
    {
    int numConfigs = configs.length;
    for (int i = 0; i < numConfigs; i++)
    {
    printConfig(egl, display, configs[i]);
    }
    }

    /**
     * Queries each key for the config. A failed query has its errors drained so that later
     * checkEglError calls do not report them.
     */
    private static void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config)
    {
    int[] value = new int[1];
    for (int i = 0; i < configAttribKeys.length; i++)
    {
    int key = configAttribKeys[i];
    if (!egl.eglGetConfigAttrib(display, config, key, value))
    // clear the pending EGL errors
    while (egl.eglGetError() != EGL10.EGL_SUCCESS);
    }
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
    // Native init must run first, because the GL2JNILib size fields read below are only read after
    // these calls.
    GL2JNILib.initGL();
    GL2JNILib.InitViewSettings();

    egl.eglQueryString(display, EGL10.EGL_VENDOR);
    egl.eglQueryString(display, EGL10.EGL_VERSION);
    String eglExtensions = egl.eglQueryString(display, EGL10.EGL_EXTENSIONS);

    boolean fspaaSupported = false;

    // Extensions are space-separated, and the coverage extension only counts as an exact token
    // match.
    StringTokenizer tokenizer = new StringTokenizer(eglExtensions);
    while (tokenizer.hasMoreTokens())
    {
    String extension = tokenizer.nextToken();

    if (!extension.equals("EGL_NV_coverage_sample"))
        continue;
    fspaaSupported = true;
    }

    GL2JNIView.checkEglError("chooseConfig (init)", egl);
    // A value of 32 selects 8/8/8/8 color. Any other value selects 5/6/5 color with no alpha.
    switch (GL2JNILib.depthSize)
    {
    case 32:
        alphaSize = 8; blueSize = 8; greenSize = 8; redSize = 8;
        break;
    default:
        redSize = 5; blueSize = 5;

        greenSize = 6;
        alphaSize = 0;
        break;
    }

    depthSize = GL2JNILib.colorSize;
    stencilSize = GL2JNILib.stencilSize;
    csaaSize = GL2JNILib.sampleBuffers;

    // The nonlinear spec is only tried when sampleCount is 1.
    boolean bCSAASupport = GL2JNILib.sampleCount == 1;

    boolean linear = bCSAASupport;

    int[] numConfig = new int[1];
    EGLConfig[] configs;


        // A null config array with size 0 only counts the matches into numConfig[0].
        egl.eglChooseConfig(display, configSpecNonlinear, null, 0, numConfig);
        GL2JNIView.checkEglError("chooseConfig (get)", egl);

        int numbers_config = numConfig[0];

        // Falls back to the default spec when the nonlinear spec is not enabled or matches
        // nothing. linear is then false, so the list call below uses the same spec as the count.
        if ((numbers_config <= 0) || (!linear)) {
        linear = false;

        egl.eglChooseConfig(display, configSpecDefault, null, 0, numConfig);
        GL2JNIView.checkEglError("chooseConfig (get)", egl);
        numbers_config = numConfig[0];
        }

        if (numbers_config <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        configs = new EGLConfig[numbers_config];

        if (linear)
            egl.eglChooseConfig(display, configSpecNonlinear, configs, numbers_config, numConfig);
        else {
            egl.eglChooseConfig(display, configSpecDefault, configs, numbers_config, numConfig);
        }
        GL2JNIView.checkEglError("chooseConfig (list)", egl);

        printConfigs(egl, display, configs);

        // May return null when no config has the wanted color sizes.
        EGLConfig config = chooseBestConfig(egl, display, configs, fspaaSupported);
        printConfig(egl, display, config);

        GL2JNIView.checkEglError("chooseConfig (end)", egl);

        return config;
    }
  }
}
