/*
 * Hosts a game whose logic is reached through GL2JNILib, a library loaded with System.loadLibrary,
 * and forwards lifecycle, focus, key and gamepad events to it. onStart and onResume both call
 * initialize, which runs once: it publishes the static instance, loads the library and creates the
 * wake lock before any GL2JNILib call. The static s-prefixed methods reach the activity through
 * instance, so they need initialize to have run. The paused and initialized flags keep
 * GL2JNILib.onPause and onResume paired, and sExitGame clears initialized so later callbacks stop
 * reaching GL2JNILib.
 */
package com.solsatra.glf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Display;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.SplashScreenActivity;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.MyVideoView;

import java.util.Iterator;
import java.util.Vector;

public class GL2JNIActivity extends Activity
{
	private static final String TAG = "GLF";

	
	/**
	 * Set by the first activity to run initialize and cleared in onPause when finishing; every
	 * static entry point that uses it depends on that window.
	 */
	public static GL2JNIActivity instance = null;
	public static GL2JNIView view;
	public static RelativeLayout layout;
	public static boolean screenOnRequested = true;
    /**
     * Created in initialize, so keepScreenOn does nothing before the first initialize.
     */
    static PowerManager.WakeLock wakeLock = null;
	
	
	public static void SetOrientation(int orientation){


    	
    	// Requires API 9 or later and a finished initialize; any other call is ignored.
    	if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
    	{
    		if(instance != null && instance.initialized)
	    		{
	    			  instance.setRequestedOrientation(orientation);
	    		}
    	}
    	
    }
	
	// Welcome Screen
	private static void WelcomeScreenLaunch (final int in_requestID)
    {
            // Negative request ids are clamped to 0; for example, -3 starts the splash screen with
            // 0, the same rule sWelcomeScreenLaunch applies.
            int s_RequestID = ( in_requestID >= 0 )? in_requestID : 0;
            SplashScreenActivity.cacheAndStart( s_RequestID );
    };

    public float getFreeDiskSpace()
    {
    	return 0;
    }
	
	public final int getWindowWidth(){
		Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int winWidth = display.getWidth();
		return winWidth;
	}
	public final int getWindowHeight(){
		Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int winHeight = display.getHeight();
		return winHeight;
	}
    
	public void showKeyboard(int type, String text){
	}
	
	public int isKeyboardVisible(){
		return 0;
	}
	
	public byte[] getKeyboardText()
	{
		return null;
	}
    
	public void openBrowser(String url)
	{
		// Null or empty URLs are ignored, and a failed start, such as no app able to view the URI,
		// is only printed.
		if (url!= null && url.length() > 0)
		{
		   try
		   {
		      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		   }
		   catch( Exception e)
		   {
		      e.printStackTrace();						
		   }
		}
	}
	
	private void applyOrientation(boolean orientationState){

                // True lets the sensor choose between the two landscape directions; false pins the
                // default landscape direction.
                if(orientationState){
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);    
                }else{
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        		
                }
        
	}
	
	 public static void sSetOrientationState(boolean orientationState)
     {
		
		 instance.applyOrientation(orientationState);
     }

	 public static void sBrowserLaunch(String url)
	 {
		 instance.openBrowser(url);
	 }

	 public static void sExitGame()
	 {
		 // Pauses at most once, so an exit after onPause does not call GL2JNILib.onPause a second
		 // time.
		 if (instance != null && instance.initialized && !instance.paused)
		 {
			 GL2JNILib.onPause();
			 instance.paused = true;
		 }
		 // Cleared before the exit is posted so lifecycle callbacks that run in between skip their
		 // GL2JNILib calls.
		 instance.initialized = false;
		 instance.scheduleExit();
	 }

	 public static byte[] sGetKeyboardText()
	 {
		 return instance.getKeyboardText();
	 }

	 public static void sHideBanner()
	 {
	 }

	 public static void sIGPLaunch(int language, String gameCode)
	 {
		 instance.launchIGP(language, gameCode);
	 }

	 public static int sIsKeyboardVisible()
	 {
		 return instance.isKeyboardVisible();
	 }

	 public static void sKeepScreenOn(boolean keepOn)
	 {
		 // Stored so onResume can apply the request again after onPause has released the lock.
		 screenOnRequested = keepOn;
		 keepScreenOn(keepOn);
	 }

	 public static boolean sLaunchVideoPlayer(String filename)
	 {
		 return instance.launchVideo(filename);
	 }

	 public static void sShowBanner(int position)
	 {
	 }

	 public static void sShowKeyboard(int type, String text, int maxLength)
	 {
		 instance.showKeyboard(type, text);
	 }

	 public static void sWelcomeScreenLaunch(int requestID)
	 {
		 SplashScreenActivity.cacheAndStart(requestID < 0 ? 0 : requestID);
	 }
	     
	
	private static void pauseView()
	{
		if(view!=null)
			view.pauseRendering();
	}
	
	private boolean launchInstaller()
	{	    
		boolean ok = false;
    	try
    	{
    		// The installer is looked up by name under the app's package; if the class is absent,
    		// ClassNotFoundException leaves ok false.
    		String GameInstallerClassName = getPackageName() + ".installer.GameInstaller";
    		Class<?> GameInstaller = Class.forName(GameInstallerClassName);
    		boolean started=false;
    		try
    		{
    			// Reads a static field, hence the null receiver; any failure to read it counts as
    			// not started.
    			started = GameInstaller.getField("sbStarted").getBoolean(null);
    		}
    		catch (Exception e)
    		{
    		}
    		if ( !started)
    		{
    			Intent startInstaller = new Intent();
    			startInstaller.setClassName(getPackageName(), GameInstallerClassName); 
    			// Returns true only when this call started the installer, with request code 0.
    			startActivityForResult(startInstaller,0);      
     			ok = true;
    		}
    	}    	
    	catch (ClassNotFoundException e)
    	{
    		// installer does not exist
    	}
    	catch (Throwable t)
    	{
    		t.printStackTrace();
    	}
		return ok;
	}
	
	private boolean launchVideo(String filename)
	{
		boolean ok = true;
	        try
	        {
	                // Set before the start attempt and not reset if it throws.
	                MyVideoView.launched = true;
	                Intent playVideo = new Intent();
	                playVideo.setClassName(getPackageName(), getPackageName() + ".MyVideoView");
	                // The video path is the SD folder plus the given name; for example,
	                // "intro.mp4" becomes the folder followed by "/intro.mp4".
	                playVideo.putExtra("video_name", SUtils.getSDFolder() + "/" + filename); 
	                startActivityForResult(playVideo, 200);
	        }
	        catch (Exception e)
	        {
	            ok = false;
	        }
	        return ok;
	}
	
	
	private static boolean keepScreenOn(boolean newKeepScreenOn)
	{
		boolean result = false;
		// Returns true only when the lock state changed: asking to keep the screen on while the
		// lock is already held returns false.
		if (wakeLock != null)
		{
			if (newKeepScreenOn && !wakeLock.isHeld())
			{
				wakeLock.acquire();
				result = true;
			}
			else if (!newKeepScreenOn && wakeLock.isHeld())
			{
				wakeLock.release();
				result = true;
			}
		}
		return result;
	}
	
	
	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event)
	{
		boolean handled = false;
		// Only joystick-class move events are decoded; all other events go straight to the default
		// dispatch.
		if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0 && event.getAction() == MotionEvent.ACTION_MOVE)
		{
				 String sIM = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);    				
		         device = event.getDevice();
		         
        		if (device == null)
        		{
        			handled = super.dispatchGenericMotionEvent(event);
        		}
        		else
        		{
        			updateInputDevices(event);
        			String deviceName = device.getName();
        			// ACTION_DOWN is 0 and ACTION_UP is 1, so side matches the stick index 0 and 1
        			// used for the historical samples below.
        			int side = MotionEvent.ACTION_DOWN;
        			
        			// AXIS_X and AXIS_Y are the left stick, AXIS_Z and AXIS_RZ the right one.
        			InputDevice.MotionRange a0 = device.getMotionRange(MotionEvent.AXIS_X, event.getSource());
            		InputDevice.MotionRange a1 = device.getMotionRange(MotionEvent.AXIS_Y, event.getSource());
            		InputDevice.MotionRange a2 = device.getMotionRange(MotionEvent.AXIS_Z, event.getSource());
            		InputDevice.MotionRange a3 = device.getMotionRange(MotionEvent.AXIS_RZ, event.getSource());
            		
	        		// Batched samples are sent oldest first before the current values, so
	        		// GL2JNILib receives every position in order.
	        		final int historySize = event.getHistorySize();
	                for (int i = 0; i < historySize; i++) {

	                        float x0 = event.getHistoricalAxisValue(MotionEvent.AXIS_X, i);
	                        float y0 = event.getHistoricalAxisValue(MotionEvent.AXIS_Y, i);

	                        float x1 = event.getHistoricalAxisValue(MotionEvent.AXIS_Z, i);
	                        float y1 = event.getHistoricalAxisValue(MotionEvent.AXIS_RZ, i);

	                        GL2JNILib.AnalogicStickEvent(
		            				 deviceName,
		            				 sIM,
		            				 0,
		            				 ProcessAxis(a0, x0),
		            				 ProcessAxis(a1, y0));
	                        GL2JNILib.AnalogicStickEvent(
		            				 deviceName,
		            				 sIM,
		            				 1,
		            				 ProcessAxis(a2, x1),
		            				 ProcessAxis(a3, y1));
	                }

	        		 // left stick
		            float xa0 = event.getAxisValue(MotionEvent.AXIS_X);
		            float ya0 = event.getAxisValue(MotionEvent.AXIS_Y);
		            
		            GL2JNILib.AnalogicStickEvent(
		            	        deviceName,
		                        sIM, 
		                        side, 
		                        ProcessAxis(a0,xa0), 
		                        ProcessAxis(a1,ya0));		           
		            
		            // right stick
		            float xb0 = event.getAxisValue(MotionEvent.AXIS_Z);
		            float yb0 = event.getAxisValue(MotionEvent.AXIS_RZ);
		            side = MotionEvent.ACTION_UP;
		            
		            GL2JNILib.AnalogicStickEvent(
		            		deviceName,
		            		sIM,
		                    side, 
		                    ProcessAxis(a2,xb0), 
		                    ProcessAxis(a3,yb0));
		            
		            
		            // The event is still passed on after being forwarded, so views see it too.
		            handled = super.dispatchGenericMotionEvent(event);
        		} 
		}
		else
		{
			//call super to liberate rest of events			
			handled = super.dispatchGenericMotionEvent(event);
		}
			
		return handled;
		
	}
	//For update the devices
	InputDevice device=null;
	/**
	 * Devices seen in input events, matched by reference; updateInputDevices adds new devices and
	 * drops ones the system no longer lists.
	 */
	Vector<InputDevice> devices = new Vector<InputDevice>();
	
	
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only the first event of a press, or a release with repeat count 0, is forwarded, so
		// auto-repeat does not reach GamepadKeyEvent; super still handles every event, so
		// onKeyDown and onKeyUp run as well.
		if (event.getRepeatCount() == 0)
		{ 	
             String sIM = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD);
			 // Used when the event has no device; in that case the tracked device list is not
			 // updated.
			 String deviceName = "no device";
			 device = event.getDevice();
			 if (device != null)
			 {
				 updateInputDevices(event);
				 deviceName = device.getName();
			 }
			 int id = event.getKeyCode();
			  
		     GL2JNILib.GamepadKeyEvent(deviceName,sIM,id, event.getAction()== KeyEvent.ACTION_DOWN);
		}
		return super.dispatchKeyEvent(event);
	}
	
	
	/**
	 * Maps a raw axis value to a normalized one and returns 0 inside the dead zone given by
	 * getFlat(), and for an axis the device lacks (null). With flat 0.1, max 1 and min -1: 0.05
	 * gives 0, 0.6 gives 0.6, and -0.6 gives 0.6 / -1 = -0.6, so the sign is kept.
	 */
	public static float ProcessAxis(InputDevice.MotionRange joyaxis, float posvalue)
	  {
	  	float value = Math.abs(posvalue);
	  	float returnValue= 0f;
	  	    
	  	if (joyaxis == null || value <= joyaxis.getFlat()) // ignore small movements and missing axes
	  	{
	  		returnValue= 0f;
	  	}
	  	else
	  	{
	  		// The result is not clamped: with max 1, a raw 1.2 returns 1.2.
	  		if (posvalue < 0)  returnValue= value/joyaxis.getMin();
	          else returnValue= value/joyaxis.getMax();
	  	}

	  	return returnValue;
	  }
	
	
	// Remembers the event's device and reports tracked devices that are no longer listed
	private void updateInputDevices(InputEvent event){
        // Both callers call this only after checking that event.getDevice() is non-null.
        device = event.getDevice();
        int[] ids = InputDevice.getDeviceIds();
        
        boolean addToVector = false;
        
        for (Iterator<InputDevice> i = devices.iterator(); i.hasNext();) {
			InputDevice tempDevice = i.next();
			if (device == tempDevice)
				addToVector = true;
		}
        
        if (!addToVector)
        	devices.add(device);
        
        // Removing through the iterator lets the list shrink during the loop. Example: with A and
        // B tracked and only A still listed by the system, RemoveDevice gets B's name and B is
        // dropped.
        for (Iterator<InputDevice> i = devices.iterator(); i.hasNext();) {
			InputDevice tempDevice = i.next();
			boolean keepDevice = false;
				
			for(int n=0; n<ids.length;n++){
				InputDevice tests = InputDevice.getDevice(ids[n]);  
				
				if (tests != null && tests == tempDevice){
					keepDevice = true;
				}
			}
			
			if(!keepDevice)
			{
				GL2JNILib.RemoveDevice(tempDevice.getName());
				i.remove();
			}
		}
	}
	public void loadNativeLibrary(final String name)
	{
	    System.loadLibrary(name);
	}
	
	/**
	 * Must be changed with setLibraryName before initialize, which loads this name only once.
	 */
	String m_LibraryName = "gl2jni";
	public final void setLibraryName(final String libraryName)
	{
		m_LibraryName = libraryName;
	}
	
	public void scheduleExit()
    {
      // Posted to the handler so the exit runs in a later message, not inside the caller's stack.
      handler.post(new ExitRunnable(this));
    }
	
	public boolean shouldRun()
	{
		return true;
	}
	
	
	private void initialize()
	{
		// onStart and onResume both call this; the flag makes every call after the first a no-op.
		if ( !initialized)
		{
			// Only the first activity to initialize becomes instance; a later one keeps the
			// existing reference.
			if (instance == null)
			{
				instance = this;
			}
			loadNativeLibrary(m_LibraryName);
			// NOTE: native methods won't work if called before this
		        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();  
		        rotation = display.getRotation();
		        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		        {
			        orientationListener = new OrientationChangeListener(this,this);
		        }

	        // FULL_WAKE_LOCK keeps the screen and keyboard on; the lock is created here but only
	        // acquired through keepScreenOn.
	        wakeLock = ((PowerManager) instance.getSystemService(Context.POWER_SERVICE)).newWakeLock(
	                PowerManager.FULL_WAKE_LOCK,
	                "GL2JNIActivity");
			GL2JNILib.init();
			initialized = true;			
		}
	}
	
	
	
	/**
	 * Created during construction, so posted runnables run on the activity's main thread.
	 */
	private Handler handler = new Handler();
	private OrientationEventListener orientationListener = null;
	boolean initialized = false;
	int rotation;

	public final void updateAutoRotate()
    {
             // For API 9 or later, auto-rotate turns on sensor landscape only when the system
             // setting is 1, initialize has run and GL2JNILib.nativeCanRotateScreen agrees;
             // otherwise fixed landscape is used.
             if( Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
    	{
	             int sysAutoRotate;
	             try
	             {
	                     sysAutoRotate = android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.ACCELEROMETER_ROTATION);
	             }
	             catch(android.provider.Settings.SettingNotFoundException e)
	             {
	                     // A missing setting counts as 0, so the else branch below replaces this
	                     // with fixed landscape.
	                     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	                     sysAutoRotate = 0;
	             }

	             if (initialized && sysAutoRotate == 1 && GL2JNILib.nativeCanRotateScreen())
	             {
	    				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	             }
	             else
	             {
	                  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
	             }	
    	}
    }
	
	public void createView()
	{		
		// The view is built on the application context and held in static fields shared with the
		// static helpers.
		view = new GL2JNIView(getApplication(),false);
		layout = new RelativeLayout(this);
		layout.addView(view);
		setContentView(layout);
		view.requestFocus();
	}
	
	public void resumeView()
	{
		if (view != null)
		{
			view.resumeRendering();
			view.requestFocus();
		}
		// Unlike onResume, this does not clear paused or apply the wake lock again.
		if (initialized && paused)
		{
			
			GL2JNILib.onResume();
		}
	}


    public void launchIGP(int language, String gameCode)
    {
    	// A negative language is clamped to 0. The freemium activity is tried first, and the
    	// method returns after starting it; the plain activity is tried only if that fails.
    	if (language < 0) language = 0;
    	// check first for freemium mode 
        try
        {
            String IGPActivityMainClassName = getPackageName() + ".IGPFreemiumActivity";
            // Used only to check that the class exists; ClassNotFoundException moves on to the
            // next candidate.
            Class<?> IGPActivityMain = Class.forName(IGPActivityMainClassName);
            Intent startIGP = new Intent();
            startIGP.setClassName(getPackageName(), IGPActivityMainClassName);
            startIGP.putExtra("language", language);
            startIGP.putExtra("gamecode", gameCode);
            startActivity(startIGP);
            return;
        }
        catch (ClassNotFoundException e)
        {
            // IGPFreemiumActivity does not exist
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        
    	try
    	{
    		String IGPActivityMainClassName = getPackageName() + ".IGPActivity";
    		Class<?> IGPActivityMain = Class.forName(IGPActivityMainClassName);

    		Intent startIGP = new Intent();
    		startIGP.setClassName(getPackageName(), IGPActivityMainClassName);
    		startIGP.putExtra("language", language);
            startIGP.putExtra("gamecode", gameCode);
    		startActivity(startIGP);
    	}
    	catch (ClassNotFoundException e)
    	{
    		// IGPActivity does not exist
    	}
    	catch (Throwable t)
    	{
    		t.printStackTrace();
    	}
    }
    
	private void updatePointerCapture(boolean focused)
	{
			try
			{
				// Does nothing before initialize; exceptions from the lookup or the GL2JNILib call
				// are swallowed.
				if(initialized )
				{
					View v = getWindow().getDecorView().getRootView();
					
					if(v != null)
					{
						ViewParent parent = v.getParent();
						if(parent != null)
						{
							GL2JNILib.processTouchpadAsPointer(0, parent, true);
						}
					}
				}
				
			}catch(Exception e)
			{
				
			}
	}

	
	@Override
	public void onUserInteraction()
	{
		// Runs on the first user interaction only.
		if(!userInteracted)
		{
			updatePointerCapture(true);
			userInteracted = true;
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    POWERA.onCreate(this);
	}
	@Override
    protected void onStart() {
            super.onStart();
            if (shouldRun())
            {
                    initialize();
            }
    }
	@Override
	protected void onResume()
	{
		super.onResume();
		if (shouldRun())
		{
			initialize();
			// The listener is enabled here and disabled in onPause, so orientation tracking runs
			// only while the activity is in the foreground.
			if (orientationListener != null)
			{
				orientationListener.enable();
			}
			POWERA.onResume();	    
			if (view != null)
			{
				view.resumeRendering();
				view.requestFocus();
			}
			KeyguardManager keyguard =(KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			//check if we have to unlock the device
			if (!keyguard.inKeyguardRestrictedInputMode() && initialized) 
			{
				GL2JNILib.onFocused();
			}
			// Pairs with the onPause branch: GL2JNILib.onResume runs only after a matching
			// GL2JNILib.onPause, and the requested wake lock state is then applied again.
			if (initialized && paused)
			{
				GL2JNILib.onResume();
				paused = false;
				keepScreenOn(screenOnRequested);
			}
		}
	}
	
	public boolean paused = false;
	@Override
	protected void onPause()
	{
		super.onPause();
		if (orientationListener != null)
			orientationListener.disable();
		if (view != null)
		{
			InputMethodManager imm = (InputMethodManager)GL2JNIActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);    
			// Hides the soft keyboard before rendering pauses.
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			view.pauseRendering();
		}		
	    POWERA.onPause();
		// Releases the wake lock and pauses GL2JNILib once; paused blocks a repeat until onResume
		// clears it.
		if (initialized && !paused)
		{
			keepScreenOn(false);
			
			GL2JNILib.onPause();
			paused = true;
		}
		// When finishing, the static references are cleared and the process is ended, so nothing
		// outlives this activity.
		if (isFinishing())
		{
			instance = null;
			view = null;
			layout = null;
			if (orientationListener != null)
			{
				orientationListener.disable();
				orientationListener = null;
			}
			initialized = false;
			stopService(getIntent());
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    POWERA.onDestroy();
	}
	@Override
	public void finish()
	{
	    super.finish();	
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

	    super.onConfigurationChanged(newConfig);
    }
	public boolean userInteracted = false;

    public void onGameReady() {

    }

    public void onGameStop() {

    }
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Rendering and GL2JNILib focus follow window focus, but only after initialize and while a
		// view exists.
		if (initialized)
		{
			if (hasFocus)
			{
				if (view != null)
				{
					view.resumeRendering();
					view.requestFocus();
					GL2JNILib.onFocused();
					

				}
			
			}
			else
			{
				if (view != null)
				{
					view.pauseRendering();
					GL2JNILib.unFocused();
					

				}
			}
		}
	}
	
	public void onIGPClosed()

	{
		GL2JNILib.OnIGPClosed();
	}
	
	public void applyResourcePath(String FilePath)
        {
              GL2JNILib.setResourcePath(FilePath);
        }
	
 	private Process process = null; 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume, enter and camera keys return false so the system still handles them; every other
		// key is sent to GL2JNILib and consumed.
		if(keyCode==KeyEvent.KEYCODE_VOLUME_UP ||
		   keyCode==KeyEvent.KEYCODE_VOLUME_DOWN||
		   keyCode==KeyEvent.KEYCODE_ENTER|| 
		   keyCode==KeyEvent.KEYCODE_CAMERA) return false;
		else
		{
			GL2JNILib.OnKeyDown(keyCode);
			return true;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Uses the same key filter as onKeyDown so each forwarded press is matched by a forwarded
		// release.
		if(keyCode==KeyEvent.KEYCODE_VOLUME_UP ||
		   keyCode==KeyEvent.KEYCODE_VOLUME_DOWN||
		   keyCode==KeyEvent.KEYCODE_ENTER||
		   keyCode==KeyEvent.KEYCODE_CAMERA) return false;
		else
		{
			GL2JNILib.OnKeyUp(keyCode);
			return true;
		}
	}
}
