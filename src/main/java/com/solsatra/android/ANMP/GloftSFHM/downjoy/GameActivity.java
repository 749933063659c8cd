/*
 * Hosts the native game on Android and gates all startup work on shouldRun(). That method checks
 * external storage and whether the unpacked resources match the packaged file list. When they
 * don't match, onResume starts the DecodePack activity with request code 100, and onActivityResult
 * either marks the resources current or exits. Once resources are ready, onResume runs one-time
 * setup steps guarded by static flags. Native code drives on-screen text fields by posting
 * messages to handler, which creates, moves, fills, limits and removes EditText views in the
 * shared layout on the UI thread.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.DataSharing;
import com.solsatra.android.ANMP.GloftSFHM.FakeEditText;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.LowProfileListener;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftSFHM.PopUpsBridgeClass;
import com.solsatra.android.ANMP.GloftSFHM.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.android.ANMP.GloftSFHM.SendInfo;
import com.solsatra.android.ANMP.GloftSFHM.utils.GoogleAnalyticsTracker;
import com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl;
import com.solsatra.glf.ExitRunnable;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNILib;
import com.solsatra.glf.MainThreadMsgType;
import com.solsatra.glotv3.PortingJNIv3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class GameActivity extends GL2JNIActivity
{
  /**
   * Minimum free megabytes of external storage that shouldRun demands before an update; 130 MB or
   * less refuses the update and shows an error dialog.
   */
  private static final int REQUIRED_SPACE_MB = 130;
  /**
   * These flags are static, so each guarded setup step in onResume runs once per process, even if
   * the activity is destroyed and created again.
   */
  private static boolean deviceInitialized = false;
  private static DataSharing dataSharing;
  private static boolean dataSharingInitialized = false;
  /**
   * Written only by shouldRun when an update is needed; onResume reads it to decide whether
   * DecodePack may be started.
   */
  private static boolean hasEnoughSpace = false;
  private static boolean launchTracked = false;
  /**
   * Set in the constructor; static helpers such as sBrowserLaunch and getActivityContext reach the
   * activity through it.
   */
  public static GameActivity instance = null;
  private static boolean portingInitialized = false;
  private static boolean sUtilsInitialized = false;
  private static boolean sendInfoInitialized = false;
  private static boolean simplifiedUtilsInitialized = false;
  private static boolean stateFlag = false;
  /**
   * Raised in onCreate and after starting DecodePack, lowered on each onResume, so the resume that
   * matches a pending start can be recognised when it brings the count back to zero.
   */
  public int activityResumeNo = 0;
  /**
   * Keyboard proxy used by showKeyboard, isKeyboardVisible and getKeyboardText; created in
   * onCreate and dropped in onPause when the activity is finishing.
   */
  public FakeEditText editText = null;

  // Runs the edit text requests of the native side on the UI thread
  public Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message message)
    {
      Bundle data = message.getData();
      // message.what is read as an ordinal of MainThreadMsgType, so senders must use that enum's
      // positions; types not listed here are ignored.
      switch (MainThreadMsgType.values()[message.what])
      {
      case MSG_CREATE_EDIT:
        createEditText(data);
        break;
      case MSG_REMOVE_EDIT:
        removeEditTextInUIThread(message.arg1);
        break;
      case MSG_EDIT_ON_OFF:
        setEditTextActiveInUIThread(data);
        break;
      case MSG_SET_TEXT:
        setEditTextMsgInUIThread(data);
        break;
      case MSG_SET_EDIT_MAX:
        setEditTextLimitInUIThread(message.arg1, message.arg2);
        break;
      }
    }
  };
  public Timer timer = new Timer();
  boolean pauseResumeGL = false;
  /**
   * Ensures ThirdPartySDKImpl.splash runs at most once for this activity object.
   */
  boolean needShowSplash = false;
  /**
   * Set once resources are known to be current, either from DecodePack's result or from shouldRun
   * finding nothing to update; while it is true, shouldRun skips all version and file-list checks.
   */
  boolean updateResource = false;

  public GameActivity()
  {
    // Both static references point at this object, so code using GL2JNIActivity and code in this
    // package reach the same activity; the most recently constructed one wins.
    instance = this;
    GL2JNIActivity.instance = this;
    setLibraryName("SandBox");
  }

  /**
   * Free space on the data partition in megabytes, e.g. 4096-byte blocks × 1024 free blocks /
   * 1048576 = 4 MB, which passes the more-than-2 test.
   */
  private static boolean CheckDiskSpace()
  {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    long availableBlocks = statFs.getAvailableBlocks();
    int freeSpace = (int)(statFs.getBlockSize() * availableBlocks / 1048576L);
    return freeSpace > 2;
  }

  /**
   * Builds a single-line text field at the pixel rectangle given by the bundle keys x, y, w and h,
   * under the bundle's id so later messages can find it with findViewById; it stays invisible
   * until an MSG_EDIT_ON_OFF message shows it.
   */
  void createEditText(Bundle bundle)
  {
    try
    {
      int width = bundle.getInt("w");
      int height = bundle.getInt("h");
      int x = bundle.getInt("x");
      int y = bundle.getInt("y");
      int id = bundle.getInt("id");
      EditText text = new EditText(this);
      text.setFocusable(true);
      text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
      text.setImeOptions(EditorInfo.IME_ACTION_DONE);
      text.setTextSize(12.0F);
      text.setBackgroundColor(Color.WHITE);
      text.setSingleLine();
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
      layoutParams.leftMargin = x;
      layoutParams.topMargin = y;
      text.setId(id);
      text.setVisibility(View.INVISIBLE);
      text.setLayoutParams(layoutParams);
      text.setGravity(Gravity.FILL_VERTICAL);
      text.setPadding(0, 0, 0, 0);
      // Any exception while building or adding the view is only printed, so native code gets no
      // signal that the field is missing.
      layout.addView(text);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  private void showErrorDialog(String title, String message, String buttonText)
  {
    // The dialog cannot be cancelled, so the only ways out are its button and the back key, each
    // handled by a listener given this activity.
    new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(buttonText, new DialogClickListener(this)).setOnKeyListener(new BackKeyListener(this)).create().show();
  }

  /**
   * Moves and resizes the field with the given id to the bundle's rectangle, then either focuses
   * it with a forced soft keyboard or hides it and dismisses the keyboard; an id with no view does
   * nothing.
   */
  void setEditTextActiveInUIThread(Bundle bundle)
  {
    try
    {
      int id = bundle.getInt("id");
      int width = bundle.getInt("w");
      int height = bundle.getInt("h");
      int x = bundle.getInt("x");
      int y = bundle.getInt("y");
      boolean show = bundle.getBoolean("show");
      EditText text = (EditText)layout.findViewById(id);
      if (text != null)
      {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)text.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // The layout params are edited in place, so requestLayout is what makes the new size and
        // position take effect.
        text.requestLayout();
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER);
        text.setVisibility(visibility);
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show)
        {
          text.requestFocus();
          inputMethodManager.showSoftInput(text, InputMethodManager.SHOW_FORCED);
        }
        else
        {
          inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public static Activity getActivityContext()
  {
    return instance;
  }

  /**
   * Free external-storage megabytes; for example, 51200 free blocks × 4096 bytes / 1024 / 1024 =
   * 200.
   */
  private static long getAvailableSize()
  {
    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
    long blockSize = statFs.getBlockSize();
    long availableBlocks = statFs.getAvailableBlocks();
    return availableBlocks * blockSize / 1024L / 1024L;
  }

  /**
   * Binds SUtils to this activity as a side effect before returning the fixed resource folder, so
   * shouldRun and getFreeDiskSpace both set that context on every call.
   */
  private String getSDFolder()
  {
    SUtils.setContext(this);
    return "/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy";
  }

  private void setupWindowFlags()
  {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
  }

  /**
   * Static because it only touches the shared layout; an unknown id is ignored.
   */
  static void removeEditTextInUIThread(int id)
  {
    try
    {
      View view = layout.findViewById(id);
      if (view != null)
        layout.removeView(view);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public static void sBrowserLaunch(String url)
  {
    instance.openBrowser(url);
  }

  /**
   * Replaces every input filter on the field with a single length filter, so any earlier filters
   * are dropped.
   */
  static void setEditTextLimitInUIThread(int id, int maxLength)
  {
    try
    {
      EditText text = (EditText)layout.findViewById(id);
      if (text != null)
        text.setFilters(new InputFilter.LengthFilter[] { new InputFilter.LengthFilter(maxLength) });
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  /**
   * Puts the bundle's msg string into the field with the bundle's id; unknown ids are ignored.
   */
  static void setEditTextMsgInUIThread(Bundle bundle)
  {
    try
    {
      int id = bundle.getInt("id");
      String message = bundle.getString("msg");
      EditText text = (EditText)layout.findViewById(id);
      if (text != null)
        text.setText(message);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }

  public static void splashScreenFunc(String name)
  {
  }

  @Override
  public final void createView()
  {
    super.createView();
    // Runs after the base class has built layout, because the popup bridge is handed that layout.
    PopUpsBridgeClass.InitBridgeLibrary(this, layout);
  }

  @Override
  public final byte[] getKeyboardText()
  {
    // Returns the trimmed text as bytes in the platform default charset, or null when there is no
    // proxy or it holds no text.
    if ((this.editText == null) || (this.editText.text == null))
      return null;
    return this.editText.text.toString().trim().getBytes();
  }

  @Override
  public final void loadNativeLibrary(String libraryName)
  {
    System.loadLibrary(libraryName);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Request code 100 is the DecodePack start from onResume; any result but STATE_UPDATED ends
    // the app, while success marks resources current and stores a preference, so the next onResume
    // finds shouldRun true.
    if (requestCode == 100)
    {
      if (resultCode != DecodePack.STATE_UPDATED)
      {
        scheduleExit();
      }
      else
      {
        this.updateResource = true;
        SUtils.setPreference("DecodePackResult", "success", DecodePack.PREFS_NAME);
      }
    }
    // The third-party SDK sees every result first; only when it declines and the code is 400, the
    // launchIGP request, is the base class told that IGP closed.
    if (!ThirdPartySDKImpl.onActivityResult(requestCode, resultCode, data) && requestCode == 400)
      super.onIGPClosed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ThirdPartyExitAppUtils.getInstance().addActivity(this);
    ThirdPartyExitAppUtils.getInstance().setVersionTag(toString());
    // Paired with the decrement in onResume, so the first resume after creation brings the counter
    // back to zero.
    this.activityResumeNo++;
    if (this.editText == null)
      this.editText = new FakeEditText(this);
    if (SUtils.getContext() == null)
      SUtils.setContext(this);
    // Without mounted external storage the activity only shows a quit dialog and skips window, SDK
    // and tracking setup; shouldRun will also keep returning false.
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      showErrorDialog(getString(R.string.dialog_title_error), getString(R.string.no_sd_card_message), getString(R.string.button_quit));
      return;
    }
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    ThirdPartySDKImpl.onActivityCreate(this);
    Tracking.init();
  }

  @Override
  protected void onDestroy()
  {
    ThirdPartyExitAppUtils.getInstance().removeActivity(this);
    ThirdPartySDKImpl.onActivityDestory();
    super.onDestroy();
    // scheduleExit always ends by killing the process, so destroying this activity ends the app.
    scheduleExit();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    Boolean handled = ThirdPartySDKImpl.onKeyDown(keyCode, event);
    // Any repeat count above zero counts as a long press; both flags reach the SDK only after it
    // has already seen the event.
    boolean longPress = event.getRepeatCount() != 0;
    boolean backKey = keyCode == KeyEvent.KEYCODE_BACK;
    ThirdPartySDKImpl.setLongPress(longPress);
    ThirdPartySDKImpl.setBackKey(backKey);
    // The SDK's answer may be null; only an explicit true stops the base class from handling the
    // key.
    if ((handled != null) && (handled.booleanValue()))
      return true;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    Boolean handled = ThirdPartySDKImpl.onKeyUp(keyCode, event);
    if ((handled != null) && (handled.booleanValue()))
      return true;
    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    LowProfileListener.unRegisterListener(this);
    // SDK pause and dropping editText happen only when resources are ready, the same condition
    // under which onResume started the SDK.
    if (shouldRun())
    {
      ThirdPartySDKImpl.onActivityPause();
      if (isFinishing())
        this.editText = null;
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    LowProfileListener.makeActivityImmersive(this);
    LowProfileListener.registerListener(this);
    if (this.activityResumeNo > 0)
      this.activityResumeNo--;
    // With resources missing, the first resume after onCreate (counter 1 to 0) starts DecodePack
    // and raises the counter to 1, and the resume on return drops it to 0 again.
    if (shouldRun() || this.activityResumeNo <= 0)
    {
      if (!shouldRun())
      {
        // Resources are missing or outdated: start the unpacking activity
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && hasEnoughSpace && !this.updateResource)
        {
          try
          {
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.solsatra.android.ANMP.GloftSFHM.downjoy.DecodePack");
            startActivityForResult(intent, 100);
            // Counted so that the decrement in the resume after DecodePack returns brings the
            // counter back to zero.
            this.activityResumeNo++;
          }
          catch (Exception exception)
          {
            exception.printStackTrace();
          }
        }
      }
      else
      {
        // The splash is shown once, on a resume where the counter has reached zero.
        if ((this.activityResumeNo <= 0) && (!this.needShowSplash))
        {
          this.needShowSplash = true;
          ThirdPartySDKImpl.splash();
        }
        // Each guarded step runs once per process, in this order, because its flag is static.
        if (!sendInfoInitialized)
        {
          SendInfo.setContext(this);
          sendInfoInitialized = true;
        }
        if (!deviceInitialized)
        {
          Device.init();
          deviceInitialized = true;
        }
        if (!sUtilsInitialized)
        {
          SUtils.init();
          sUtilsInitialized = true;
        }
        if (!simplifiedUtilsInitialized)
        {
          SimplifiedAndroidUtils.Init(this);
          simplifiedUtilsInitialized = true;
        }
        if (!portingInitialized)
        {
          PortingJNIv3.Init(this);
          portingInitialized = true;
        }
        if (!dataSharingInitialized)
        {
          dataSharing = new DataSharing();
          DataSharing.init(this);
          dataSharing.doNativeInit();
          dataSharingInitialized = true;
        }
        ThirdPartySDKImpl.onActivityResume();
        // Launch tracking with flag 17 happens once per process here, while onWindowFocusChanged
        // reports a launch on every focus gain.
        if (!launchTracked)
        {
          Tracking.setFlag(17);
          Tracking.onLaunchGame(2);
          launchTracked = true;
        }
      }
    }
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    // Calling shouldRun here also reruns the resource checks and may show the low-space dialog;
    // analytics and SDK start wait until resources are ready.
    if (shouldRun())
    {
      GoogleAnalyticsTracker.activityStart(this);
      GoogleAnalyticsTracker.Init(getApplicationContext());
      ThirdPartySDKImpl.onActivityStart();
    }
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    if (shouldRun())
    {
      ThirdPartySDKImpl.onActivityStop();
      GoogleAnalyticsTracker.activityStop(this);
      Tracking.setFlag(1);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    updateAutoRotate();
    ThirdPartySDKImpl.onWindowFocusChanged(hasFocus);
    // Losing focus only sets a tracking flag; gaining it reports a launch again.
    if (!hasFocus)
    {
      Tracking.setFlag(16);
      return;
    }
    Tracking.onLaunchGame(2);
  }

  @Override
  public final void resumeView()
  {
    super.resumeView();
  }

  @Override
  public final void onIGPClosed()
  {
    super.onIGPClosed();
  }

  @Override
  public final void onGameReady()
  {
  }

  @Override
  public final void onGameStop()
  {
  }

  @Override
  public final float getFreeDiskSpace()
  {
    // Measures the fixed resource folder through SUtils, with getSDFolder binding its context
    // first.
    return SUtils.getFreeSpace(getSDFolder());
  }

  @Override
  public final void applyResourcePath(String path)
  {
    GL2JNILib.setResourcePath(path);
  }

  // Returns true when the resources are ready; shows an error when an update is needed but space is short
  @Override
  public final boolean shouldRun()
  {
    boolean ready = false;
    boolean enoughSpace = true;
    // With external storage unmounted the method returns false and leaves hasEnoughSpace
    // unchanged.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    {
      // The resource path is passed to native code on every call, before any check.
      GL2JNILib.setResourcePath(getSDFolder());
      if (!this.updateResource)
      {
        boolean needsUpdate;
        // An update is needed when the stored version is outdated, when FileList.txt cannot be
        // opened from the assets, or when comparing its entries with the unpacked files gives a
        // nonzero update size.
        if (DecodePack.isVersionNeedUpdate(DecodePack.resourcePath, this))
        {
          needsUpdate = true;
        }
        else
        {
          HashMap fileProps = new HashMap();
          ArrayList fileList = new ArrayList();
          AssetManager assetManager = getAssets();
          InputStream inputStream;
          try
          {
            inputStream = assetManager.open("FileList.txt");
          }
          catch (IOException exception)
          {
            exception.printStackTrace();
            inputStream = null;
          }
          if (inputStream == null)
          {
            needsUpdate = true;
          }
          else
          {
            DecodePack.getResFileProps(inputStream, fileProps, fileList);
            needsUpdate = DecodePack.getFileListUpdateSize(DecodePack.resourcePath, null, fileList) != 0;
          }
        }
        if (needsUpdate)
        {
          File storageDirectory = Environment.getExternalStorageDirectory();
          StatFs statFs = new StatFs(storageDirectory.getPath());
          long blockSize = statFs.getBlockSize();
          long availableBlocks = statFs.getAvailableBlocks();
          // Example: 33280 free blocks × 4096 bytes / 1048576 = 130 MB, which fails because more
          // than 130 is required.
          if (availableBlocks * blockSize / 1024L / 1024L <= REQUIRED_SPACE_MB)
            enoughSpace = false;
          hasEnoughSpace = enoughSpace;
          if (!enoughSpace)
            showErrorDialog(getString(R.string.dialog_title_error), getString(R.string.no_space_message), getString(R.string.button_quit));
        }
        else
        {
          // The result is cached, so later calls skip the version and file checks entirely.
          this.updateResource = true;
          ready = true;
        }
      }
      else
      {
        ready = true;
      }
    }
    return ready;
  }

  @Override
  public final void launchIGP(int language, String gameCode)
  {
    // Negative language indices are clamped to 0.
    int languageIndex = language < 0 ? 0 : language;
    Intent intent = new Intent(this, IGPFreemiumActivity.class);
    intent.putExtra("language", languageIndex);
    intent.putExtra("gamecode", gameCode);
    // Code 400 is matched in onActivityResult to report that IGP has closed.
    startActivityForResult(intent, 400);
  }

  @Override
  public final void openBrowser(String url)
  {
    // Null or empty URLs are ignored, and a failure to start a viewer, such as no app handling the
    // URI, is only printed.
    if ((url != null) && (url.length() > 0))
    {
      try
      {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }

  @Override
  public final void scheduleExit()
  {
    // The exit runnable and the base exit run only when the activity is not already finishing, but
    // the process is killed in both cases.
    if (!instance.isFinishing())
    {
      this.handler.post(new ExitRunnable(this));
      super.scheduleExit();
    }
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  @Override
  public final int isKeyboardVisible()
  {
    // Counts as visible only when editText itself holds focus; focus on a field created by
    // createEditText reports 0.
    if (getCurrentFocus() == this.editText)
      return 1;
    return 0;
  }

  @Override
  public final void showKeyboard(int mode, String text)
  {
    // Mode 0 hides the keyboard; any other mode shows it through FakeEditText, or only updates the
    // text when it is already up.
    if (mode == 0)
    {
      if (isKeyboardVisible() == 1)
        this.editText.hideKeyboard();
    }
    else if (isKeyboardVisible() == 0)
    {
      FakeEditText.ShowKeyboard(this.editText, this.handler, getCurrentFocus(), text);
    }
    else
    {
      this.editText.updateText(text);
    }
  }
}
