/*
 * Connects a game activity to an external account and payment SDK through one status machine.
 * doInit, doLogin, doLogout and doDeInit each check a can* guard, move m_status to a transitional
 * state and run the overridable init, login, logout or deInit on the UI thread; the matching
 * set*Result call then settles the state. Every status change is pushed, with the last result, to
 * ThirdPartySDKImpl.doSyncStatus. Login also waits for an endpoint update state that updateEveUrl
 * reports, so a login requested before that update is parked and restarted automatically. Order,
 * purchase-check and limit requests go out over HTTP, and blocking dialogs and toasts let the
 * player retry or quit.
 */
package com.solsatra.android.ThirdPartySDK;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.ThirdPartyExitAppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Every protected hook (init, login, logout, deInit, pay, askToExitGame and the getters) has a
 * default body, so a subclass overrides only what its SDK needs while the do* methods and result
 * setters stay a fixed frame around them. The lint suppression covers getRealSize, which the code
 * guards with a version check.
 */
@SuppressLint("NewApi")
public class ThirdPartySDKAdaptor {
	/**
	 * RESULT_NONE means no outcome yet: the do* methods return it to say the work has started and
	 * its result will arrive later through a set*Result call.
	 */
	public static final int RESULT_NONE = 0;
	public static final int RESULT_SUCCESS = 1;
	public static final int RESULT_FAIL = 2;
	public static final int RESULT_CANCEL = 3;
	/**
	 * Status values are ordered on purpose: isInited treats everything from STATUS_IDLE up as
	 * initialised and isLogined only STATUS_READY, so inserting or renumbering a value changes
	 * both comparisons.
	 */
	protected static final int STATUS_NONE = 0;
	protected static final int STATUS_DEINITING = 1;
	protected static final int STATUS_INITING = 2;
	protected static final int STATUS_SPLASHING = 3;
	protected static final int STATUS_IDLE = 4;
	protected static final int STATUS_LOGOUTING = 5;
	protected static final int STATUS_LOGINING = 6;
	protected static final int STATUS_READY = 7;
	/**
	 * Returns the screen size with "width" always the longer side, e.g. a 1080 x 1920 portrait
	 * reading comes back as width 1920 and height 1080. From KitKat on, getRealSize gives the full
	 * physical size; if it throws, and on older releases, the DisplayMetrics size of the default
	 * display is used. It reads the static GameActivity.instance, so that must be set, but no
	 * adaptor is needed.
	 */
	public static HashMap<String, Integer> getRealDisplaySize() {
		Integer width = 0;
		Integer height = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
				Display display = GameActivity.instance.getWindowManager().getDefaultDisplay();
				Point point = new Point();
				display.getRealSize( point );
				width  = point.x;
				height = point.y;
			} catch ( Exception unused ) {
				DisplayMetrics localMetrics  = new DisplayMetrics();
				GameActivity.instance.getWindowManager().getDefaultDisplay().getMetrics( localMetrics );
			    width   = localMetrics.widthPixels;
			    height = localMetrics.heightPixels;
			}
		} else {
			DisplayMetrics localMetrics  = new DisplayMetrics();
			GameActivity.instance.getWindowManager().getDefaultDisplay().getMetrics( localMetrics );
		    width   = localMetrics.widthPixels;
		    height = localMetrics.heightPixels;
		}

		// Equal sides are not swapped and take the second branch unchanged.
		if( width < height) {
			HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
			hashMap.put("width", height );
			hashMap.put("height",width);
			return hashMap;  
		}
		HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
		hashMap.put("width", width );
		hashMap.put("height",height);
		return hashMap;  
	}
	
	/**
	 * Activity that all UI work is posted to and that owns the connectivity receiver registration.
	 */
	public GameActivity m_activity_instance = null; 
	/**
	 * Set to this in the constructor; the posted runnables call the hooks through it, so
	 * overridden versions run.
	 */
	public ThirdPartySDKAdaptor m_adaptor_instance = null;
	/**
	 * Created lazily by showLoginBGImg and cleared by doDeInit, so the next login after a de-init
	 * builds a fresh one.
	 */
	public ThirdPartySDKLoginBG m_loginbg_instance = null;
	
	/**
	 * Touches views, so it has to run on the UI thread; doLogin posts it there. One instance is
	 * reused across logins.
	 */
	final void showLoginBGImg() {
		if ( m_loginbg_instance == null ) {
		  m_loginbg_instance = new ThirdPartySDKLoginBG(this, m_activity_instance);
		}
		m_loginbg_instance.onShow();
		
	}
	/**
	 * Hashes the bytes of strSrc in the platform default charset and returns the digest as 32
	 * lowercase hex characters, or "" if MD5 is unavailable; a null strSrc throws
	 * NullPointerException. Used for both the order signature and the purchase-check signature.
	 */
	public static String  Md5Encrypt(String strSrc) {
		MessageDigest md = null;
		String strDes = "";
		byte[] bt = strSrc.getBytes();
		try {
		  md = MessageDigest.getInstance("MD5");
		  md.update(bt);
		  strDes = toHexString( md.digest());
		} catch ( NoSuchAlgorithmException e ) {} 
		return strDes;
	}
	public static String toHexString(byte[] b) {
	    StringBuffer buffer = new StringBuffer();
	    for (int i = 0; i < b.length; ++i) {
	      // Masking keeps negative bytes from sign-extending: byte -1 becomes 255 and gives "ff"
	      // instead of "ffffffff".
	      String plainText = Integer.toHexString(0xFF & b[i]);
	      // Pads single digits, e.g. byte 10 gives "a" and becomes "0a", so every byte is exactly
	      // two characters.
	      while (plainText.length() < 2)
	        plainText = "0" + plainText;
	      buffer.append(plainText);
	    }
	    return buffer.toString();
	}
	/**
	 * Blocking error dialog whose only button closes every activity through
	 * ThirdPartyExitAppUtils. setCancelable(false) keeps the back key from dismissing it; the key
	 * listener only shows a popup and returns false, and the default handling then does nothing on
	 * a non-cancelable dialog. doLogin uses it when init failed.
	 */
	public final void ShowAlertDialog( final String title, final String message, final String okBtnTitle ) {
		AlertDialog mAlertDialog = new AlertDialog.Builder( GameActivity.instance ) 
		.setTitle( title )    
		.setMessage( message ) 
		.setCancelable(false )
		.setPositiveButton( okBtnTitle, new DialogInterface.OnClickListener()  
		{  
            @Override  
            public void onClick(DialogInterface dialog, int which)  
            {  
            	GameActivity.instance.runOnUiThread( new Runnable() {
                    public void run() {
                        ThirdPartyExitAppUtils.getInstance().exitAllActivities();
                    }
            	});  
            }  
        })
        .setOnKeyListener(new DialogInterface.OnKeyListener() {              
            @Override  
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
                 if (keyCode == KeyEvent.KEYCODE_BACK) { 
                     SUtils.showCantGoBackPopup(getCustomString(R.string.decode_loadingEmm), Toast.LENGTH_SHORT);
                 }  
                 return false;  
            }  
        })
        .create();  
        mAlertDialog.show(); 
	}
	/**
	 * Shown by doLogin when the endpoint update failed. Retry restarts the update and waits for it
	 * to call doLogin again; cancel quits the app.
	 */
	public final void ShowAlertDialogForEVE( final String title, final String message, final String sureBtnTitle, final String cancelBtnTitle ) {
		AlertDialog mAlertDialog = new AlertDialog.Builder( GameActivity.instance ) 
		.setTitle( title )    
		.setMessage( message ) 
		.setCancelable(false )
		.setPositiveButton( sureBtnTitle, new DialogInterface.OnClickListener()  
		{  
            public void onClick(DialogInterface dialog, int which)  
            {  
                showToast(R.string.eve_retrying,Toast.LENGTH_SHORT);  
                // Setting NONE first means the relogin flag set next cannot fire doLogin until a
                // fresh update state arrives.
                setEVEUrlUpdateState( EVE_URL_STATE_NONE );
                isNeedEveRelogin = true;
                // The new thread is started with 1000; the retry toast is posted before it.
                new Thread(new ThirdPartySDKEVE(1000)).start();
                // IDLE is what canLogin accepts, so the doLogin triggered by the next
                // setEVEUrlUpdateState can proceed.
                setStatus( STATUS_IDLE );
            }  
        }) 
        .setNegativeButton( cancelBtnTitle ,new DialogInterface.OnClickListener()  
		{  
            @Override  
            public void onClick(DialogInterface dialog, int which)  
            {  
            	GameActivity.instance.runOnUiThread( new Runnable() {
                    public void run() {
                        ThirdPartyExitAppUtils.getInstance().exitAllActivities();
                    }
            	});  
            }  
        }) 
        .setOnKeyListener(new DialogInterface.OnKeyListener() {              
            @Override  
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
                 if (keyCode == KeyEvent.KEYCODE_BACK) { 
                     SUtils.showCantGoBackPopup(getCustomString(R.string.decode_loadingEmm), Toast.LENGTH_SHORT);
                 }  
                 return false;
            }  
        })
        .create();
        mAlertDialog.show(); 
	}
	/**
	 * Shown by setLoginResult after a failed login. Retry posts doLogin; status is still LOGINING
	 * with a failure result, which canLogin accepts.
	 */
	public final void ShowAlertDialogForLogin( final String login, final String message, final String sureBtnTitle, final String cancelBtnTitle ) {
		AlertDialog mAlertDialog = new AlertDialog.Builder( GameActivity.instance ) 
		.setTitle( login ) 
		.setMessage( message ) 
		.setCancelable(false )
		.setPositiveButton( sureBtnTitle, new DialogInterface.OnClickListener()  
		{  
			public void onClick(DialogInterface dialog, int which)  
			{  
	        	GameActivity.instance.runOnUiThread( new Runnable() {
	                public void run() {
	                	doLogin();
	                }
	        	});  
	            
			}  
		}) 
        .setNegativeButton( cancelBtnTitle ,new DialogInterface.OnClickListener()  
		{  
            @Override  
            public void onClick(DialogInterface dialog, int which)  
            {  
            	GameActivity.instance.runOnUiThread( new Runnable() {
                    public void run() {
                        ThirdPartyExitAppUtils.getInstance().exitAllActivities();
                    }
            	});  
            }  
        }) 
        .setOnKeyListener(new DialogInterface.OnKeyListener() {              
            @Override  
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {  
                 if (keyCode == KeyEvent.KEYCODE_BACK) { 
                     SUtils.showCantGoBackPopup(getCustomString(R.string.decode_loadingEmm), Toast.LENGTH_SHORT);
                 }  
                 return false;  
            }  
        })
        .create();
        mAlertDialog.show(); 
	}
    /**
     * Property bag keyed by name; HashMap allows null values, so hasProperty is the way to tell an
     * absent name from one stored as null.
     */
    private Map m_properties = new HashMap();
    /**
     * SplashItemInfo entries in the order addSplashItem received them; the getters index into this
     * list.
     */
    private java.util.List m_splashItems = new java.util.ArrayList();
    
    /**
     * Stays NONE until updateEveUrl or the retry path sets it; while it is NONE doLogin parks the
     * login.
     */
    private int eveUrlUpdateState = EVE_URL_STATE_NONE;
    /**
     * Set when a login had to wait for the endpoint update; setEVEUrlUpdateState checks it to
     * restart the login.
     */
    boolean isNeedEveRelogin = false;
    public static final int EVE_URL_STATE_NONE = 0;
    public static final int EVE_URL_STATE_UPDATE_SUCCESS = 1;
    public static final int EVE_URL_STATE_UPDATE_FAILURE = 2;
	/**
	 * Starts true so doLogin works even if no init has reported yet; a non-success setInitResult
	 * sets it false.
	 */
	private boolean isInitSuccess = true;
    private int loginRetryCount = 0;

	public boolean isInitSuccess() {
		return isInitSuccess;
	}

	public boolean isEveUrlStateSuccess() {
		return eveUrlUpdateState == EVE_URL_STATE_UPDATE_SUCCESS;
	}
	
	public boolean isEveUrlStateUpdated() {
		return eveUrlUpdateState != EVE_URL_STATE_NONE;
	}
    
    /**
     * Any state other than NONE, success or failure alike, counts as updated, so a parked login
     * runs doLogin even after a failure; doLogin then shows the retry dialog instead of calling
     * login.
     */
    protected void setEVEUrlUpdateState(int state) {
    	this.eveUrlUpdateState = state;
		if( isNeedEveRelogin && isEveUrlStateUpdated() ){
			doLogin();
		}
	}

    /**
     * Entry point for reporting the endpoint update outcome; recording the state can restart a
     * parked login at once.
     */
    protected void updateEveUrl( int state, String url ) {
    	setEVEUrlUpdateState( state );
    }

	/**
	 * Appends without checking names, so adding the same name twice gives two entries and raises
	 * the count by two.
	 */
	public void addSplashItem( String name, String path, int time ) 
    {
		SplashItemInfo s = new SplashItemInfo( this );
		s.m_name = name;
		s.m_path = path;
		s.m_time = time;
		
		m_splashItems.add( s );
    }
    
    public int getSplashImageCount()
    {
    	return m_splashItems.size();
    }
    
    public int getSplashImageTime( int index )
    {
    	// An out-of-range index returns 0 instead of throwing; the name and file getters return ""
    	// the same way.
    	if( index < 0 || index >= m_splashItems.size() )
    		return 0;
    	
    	SplashItemInfo s = ( SplashItemInfo )m_splashItems.get( index );
    	return s.m_time;
    }
    
    public String getSplashImageName( int index )
    {
    	if( index < 0 || index >= m_splashItems.size() )
    		return "";
    	
    	SplashItemInfo s = ( SplashItemInfo )m_splashItems.get( index );
    	return s.m_name;
    }
    
    public String getSplashImageFile( int index )
    {
    	if( index < 0 || index >= m_splashItems.size() )
    		return "";
    	
    	SplashItemInfo s = ( SplashItemInfo )m_splashItems.get( index );
    	return s.m_path;
    }

    /**
     * Changed only through setStatus, except onWindowFocusChanged, which sets IDLE directly
     * without syncing.
     */
    protected int m_status = STATUS_NONE;
    /**
     * Last result of the current transitional step. It is reset to NONE when a step starts or
     * succeeds, so a non-NONE value while INITING or LOGINING means that step failed or was
     * cancelled, and a retry is allowed.
     */
    int m_result = RESULT_NONE;
    String m_ecomOrderID = null;

    /**
     * The m_ConnectionReceiver field initialiser runs before this body, so the receiver registered
     * here is never null; doDeInit unregisters it.
     */
    public ThirdPartySDKAdaptor(GameActivity activity) {
		this.m_activity_instance = activity;
		m_adaptor_instance  = this;
        //增加网络状态监听广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        m_activity_instance.registerReceiver(m_ConnectionReceiver, intentFilter);
    }
    
    public boolean canInit() {
    	// E.g. after init reports RESULT_FAIL, status stays INITING with m_result FAIL, so a new
    	// doInit is accepted; while init is still pending m_result is NONE and a second doInit is
    	// refused.
    	return (m_status == STATUS_NONE || (m_status == STATUS_INITING && m_result != RESULT_NONE));
    }
    
    public boolean canDeInit() {
    	return isInited();
    }
    
    public boolean canLogin() {
    	// Same rule as canInit: IDLE, or a LOGINING step that already reported failure or cancel.
    	return (m_status == STATUS_IDLE || (m_status == STATUS_LOGINING && m_result != RESULT_NONE));
    }
    
    public boolean canLogout() {
    	return isLogined();
    }
    
    public boolean canCheck() {
    	return m_status == STATUS_READY;
    }
    
    public boolean canPay() {
    	return m_status == STATUS_READY;
    }
    
    public boolean isInited() {
    	// IDLE, LOGOUTING, LOGINING and READY all count as initialised because of the value order.
    	return m_status >= STATUS_IDLE;
    }
    
    public boolean isLogined() {
    	return m_status >= STATUS_READY;
    }
    
    public boolean isAnonymousLogin() {
        return true;
    }
    
    /**
     * All normal transitions pass through here so the native side sees each status paired with
     * m_result as it stands at that moment; callers clear m_result before calling so a new step is
     * synced with no result.
     */
    public void setStatus( int status ) {
    	m_status = status;
    	ThirdPartySDKImpl.doSyncStatus( m_status, m_result );
    }
    
    public int getStatus() {
        return m_status;
    }
    
    public void onSplashStart() {
        // Marks the splash phase; onSplashStop ends it.
        setStatus( STATUS_SPLASHING );
    } 
    
    public void onHideLoginBG() {
    	if ( m_loginbg_instance != null ) {
    	   m_loginbg_instance.onHide();
    	}
    }
    /**
     * End of the splash marks the adaptor idle and starts the login at once.
     */
    public void onSplashStop(){
       setStatus( STATUS_IDLE );
       doLogin();
    }
    
    /**
     * Returns RESULT_NONE when init was started and RESULT_FAIL when the current status forbids
     * it. The outcome arrives through setInitResult, either straight from init()'s return value or
     * later from an override that returns RESULT_NONE and reports on its own.
     */
    public int doInit() {
		if( canInit() ) {
			// Cleared before setStatus so the synced pair shows INITING with no result yet.
			m_result = RESULT_NONE;
			setStatus( STATUS_INITING );
			m_activity_instance.runOnUiThread( new Runnable() {
			    public void run() {
					int result = m_adaptor_instance.init();
					if ( result != RESULT_NONE ) {
						setInitResult( result );
					} 
			    }      
		    }); 
			return RESULT_NONE;
		}
		
		return RESULT_FAIL;
    }
    
    public int doDeInit() {
		// A second unregisterReceiver on the same receiver throws IllegalArgumentException, so the
		// field is nulled to make later calls skip this step. This runs even when canDeInit
		// refuses.
		if ( m_ConnectionReceiver != null && m_activity_instance != null ) {
			 m_activity_instance.unregisterReceiver( m_ConnectionReceiver );
			 m_ConnectionReceiver = null; // registered once, in the constructor
		}
    	
		if( canDeInit() ) {
			m_result = RESULT_NONE;
			setStatus( STATUS_DEINITING );
			m_activity_instance.runOnUiThread( new Runnable() {
			    public void run() {
			    	// Drops the login background so a later login builds a new one.
			    	m_loginbg_instance = null;
			    	int result = m_adaptor_instance.deInit();
					if ( result != RESULT_NONE ) {
					    setDeInitResult( result );
					}
			    }      
		    }); 
			return RESULT_NONE;
		}
		
		return RESULT_FAIL;
    }

    /**
     * Only success returns to STATUS_NONE, where canInit accepts again; any other result leaves
     * DEINITING with m_result set.
     */
    public void setDeInitResult( int result ) {  
    	m_result = result;
    	if ( result == RESULT_SUCCESS ) {
			m_result = RESULT_NONE;
			setStatus( STATUS_NONE );
    	} 
    }
    
    /**
     * On success the status becomes READY if already logged in, otherwise IDLE; coming from doInit
     * the status is INITING, so that gives IDLE. A failure leaves INITING with m_result set, so
     * doInit can retry, and clears isInitSuccess, which makes doLogin show the quit dialog.
     */
    public void setInitResult( int result ) {  
    	m_result = result;
    	if ( result == RESULT_SUCCESS ) {
    		isInitSuccess = true;
			m_result = RESULT_NONE;
			if ( isLogined() ) {
				setStatus( STATUS_READY );
			} else {
				setStatus( STATUS_IDLE );
			}
    	} else {
    	    isInitSuccess = false;
    	}
    }
    
    /**
     * Default hooks succeed at once; an override returning RESULT_NONE must report later through
     * the matching set*Result.
     */
    protected int init() {
    	return RESULT_SUCCESS;
    }
    
    /**
     * Returns RESULT_FAIL when init failed, after posting a quit-only dialog, or when canLogin
     * refuses; otherwise RESULT_NONE, with the outcome later through setLoginResult. The status
     * moves to LOGINING and the login background is posted before the endpoint state is checked.
     */
    public int doLogin() {
		if( !isInitSuccess() ){
            m_activity_instance.runOnUiThread(new Runnable() {
                public void run() {
            		ShowAlertDialog(getCustomString(R.string.dialog_title_error),
        			        getCustomString(R.string.init_failed_message),
        			        getCustomString(R.string.button_quit));
                }
            });
			return RESULT_FAIL;
		}
		
		if( canLogin() ) {
			m_result = RESULT_NONE;
			setStatus( STATUS_LOGINING );
			m_activity_instance.runOnUiThread( new Runnable() {
			    public void run() {
			        showLoginBGImg();
			    }      
		    }); 
			
			// With no endpoint state yet, the login is parked: the flag is set and the status goes
			// back to IDLE, and setEVEUrlUpdateState calls doLogin again once any state is
			// reported.
			if(!isEveUrlStateUpdated()){
			    isNeedEveRelogin = true;
		    	setStatus( STATUS_IDLE );
			}else{
				m_activity_instance.runOnUiThread(new Runnable(){
					public void run(){
						// Checked when the runnable runs on the UI thread, not when doLogin was
						// called.
						if(isEveUrlStateSuccess()){
							int result = m_adaptor_instance.login();
							if ( result != RESULT_NONE ) {
					    		setLoginResult( result );
							}
						}else{
							ShowAlertDialogForEVE(getCustomString(R.string.dialog_title_error),
							getCustomString(R.string.eve_failed_message),
							getCustomString(R.string.button_retry),
							getCustomString(R.string.button_quit));
						}
					}
				});
			}
			
			return RESULT_NONE;
		}
		
		return RESULT_FAIL;
    }
    /**
     * Same pattern as doLogin: only a logged-in adaptor can start it. Success returns to IDLE
     * through setLogoutResult; other results leave LOGOUTING.
     */
    public int doLogout() {
		if( canLogout() ) {
			m_result = RESULT_NONE;
			setStatus( STATUS_LOGOUTING );
			m_activity_instance.runOnUiThread( new Runnable() {
			    public void run() {
					int result = m_adaptor_instance.logout();
					if ( result != RESULT_NONE ) {
						setLogoutResult( result );
					}
			    }      
		    }); 
			return RESULT_NONE;
		}
		
		return RESULT_FAIL;
    }
    
    public String getUserName() {
        return "";
    }
    
    public String getCountry() {
        return "";
    }
    
    public String getPassword() {
        return "";
    }
    
    public void submitExtendData( JSONObject jo ) {
    }
    
    public String getExtraFieldInProfile() {
        return "";
    }
    
    /**
     * Sets the exit flag, schedules the app's own launch intent 50 ms ahead through AlarmManager
     * and then ends the process with System.exit(0), so the alarm starts a fresh process.
     * FLAG_CANCEL_CURRENT replaces any earlier pending restart with the same request code. With no
     * context, package manager or launch intent, nothing more happens and the process keeps
     * running; exceptions are swallowed.
     */
    public void doRestart( Context context )
    {
    	ThirdPartyExitAppUtils.getInstance().setFlag( true );
    	try {

    		if ( context != null ) {
                PackageManager pm = context.getPackageManager(); 
                if(pm != null) {
                	Intent mStartActivity = pm.getLaunchIntentForPackage( context.getPackageName());
                	if(mStartActivity != null){
                		mStartActivity.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                		int mPendingIntentId = 213141; 
                		PendingIntent mPendingIntent = PendingIntent.getActivity( context, mPendingIntentId, 
                				mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT );
                		AlarmManager mgr = (AlarmManager)context.getSystemService( Context.ALARM_SERVICE );
                		mgr.set( AlarmManager.RTC, 
                				 System.currentTimeMillis() + 50, 
                				 mPendingIntent); 
                		System.exit( 0 );
                	}
                }
            }
    	} catch ( Exception e ) {
      
        }
    }
    
    protected boolean isCanReLogin() { return false; }
    
    public boolean hasProperty( String name )
    {
    	return m_properties.containsKey( name );
    }
    
    public Object getProperty( String name )
    {
    	return m_properties.get( name );
    }

    public void removeProperty( String name )
    {
    	m_properties.remove( name );
    }
    
    public void setProperty( String name, Object o )
    {
    	m_properties.put( name, o );
    }
    
    protected void onActivityStart() {}
    
    protected void pause() {}
    
    protected void resume() {}
    
    protected int  deInit(){ return RESULT_SUCCESS; }
    
    /**
     * Final so every subclass reports through the same logic. Success resets the retry count and
     * moves to READY. Cancel posts the onCancelLogin dialog. Failure posts the relogin dialog only
     * when ThirdPartySDKImpl.isCanReLogin() is true. Any non-success leaves LOGINING with m_result
     * set, which canLogin accepts for a retry.
     */
    public final void setLoginResult( int result ) {   	
    	m_result = result;
    	if ( result == RESULT_SUCCESS ) {
    		loginRetryCount = 0;
			m_result = RESULT_NONE;
			setStatus( STATUS_READY );
    	} else {
    		if ( result == RESULT_CANCEL) {
    			m_activity_instance.runOnUiThread( new Runnable() {
			        public void run() {
				        m_adaptor_instance.onCancelLogin();
			        }      
		        }); 
    		} else if ( result == RESULT_FAIL && ThirdPartySDKImpl.isCanReLogin() ) {
    			m_activity_instance.runOnUiThread( new Runnable() {
			        public void run() {
			            ShowAlertDialogForLogin(getCustomString(R.string.dialog_title_error),
			    							 getCustomString(R.string.relogin_message),
			    							 getCustomString(R.string.button_relogin),
			    							 getCustomString(R.string.button_quit));
			        }
		        });
    		}
    	}
    }

    /**
     * Success returns to IDLE so a new login is possible; other results keep LOGOUTING with
     * m_result set.
     */
    public void setLogoutResult( int result ) { 
    	m_result = result;
    	if ( result == RESULT_SUCCESS ) {
			m_result = RESULT_NONE;
			setStatus( STATUS_IDLE );
    	}
    }
    
    protected int  login(){ return RESULT_SUCCESS; }
    
    protected int  logout(){ return RESULT_SUCCESS; }
    
    /**
     * Starts a PayThread with this adaptor and the item data and returns at once.
     */
    public void doCreateOrder( String itemData )
    {
        new PayThread( this, itemData ).start();
    }

    public String getEcomOrderID() {
    	return m_ecomOrderID;
    }
    
    /**
     * Blocking HTTP request on the calling thread, which Android forbids on the main thread.
     * itemData must hold a "billing" object with content_id and price. The signature is the MD5 of
     * content_id, price and the salt joined by underscores. Returns the order data, or "" on any
     * failure: bad JSON, network error or a reply without the marker.
     */
    protected String createOrder( String itemData )
    {
    	String orderId = "" ;
    	try {
    		
    		JSONObject js = new JSONObject( itemData).getJSONObject("billing");
    		
    		String signSalt = "YOUR_SIGN_SALT";
    		String contentId = js.getString("content_id");
    		String price = js.getString("price");

    		String imei = Device.getDeviceIMEI();
    		// An empty or null IMEI is sent as the literal text "null".
    		imei = TextUtils.isEmpty(imei)?"null":imei;
    		
    		String signString = contentId + "_" + price + "_" + signSalt;
    		String signStr = Md5Encrypt( signString );
    		String parameter =	
    		
    		"contentId="	+ contentId	+
			"&content_price="
			+ price + "&channel=7&igp="
			+  "SFHM"
			+ "&imei="
			+ imei
			+ "&gliveId="
			+ "0"
			+ "&ggi="	 + "YOUR_GAME_ID"
			+ "&sign=" + signStr
			+ "&ua=" + "0" ;

			// The platform e-commerce name is part of the path; the base class returns "None".
			String url = "https://iap.store.example/freemium/cn/"
					+	 getPlatEcomName()
					+	 "/order.php?" 
					+	 parameter;

			final HttpClient client = new DefaultHttpClient();
			final HttpGet request = new HttpGet( url );
			
			request.addHeader("price",price);
			request.addHeader("contentId",contentId);
			request.addHeader("x-up-gl-ggi","YOUR_GAME_ID");
			request.addHeader("x-up-gl-fed-client-id","YOUR_FED_CLIENT_ID");
			request.addHeader("x-up-gl-fed-dc","chn");
			
            HttpResponse response = client.execute( request );
            BufferedReader reader = new BufferedReader(
            		new InputStreamReader(
            				response.getEntity().getContent ())
            				);
            StringBuffer sb = new StringBuffer("");
            String line = null;
            while ((line = reader.readLine()) != null) {
            	sb.append(line);
            }
            reader.close();
            String str = sb.toString();
            
            // substring(8) drops the eight characters of the marker, e.g. "SUCCESS|A1B2" yields
            // "A1B2".
            if( str.contains("SUCCESS|") ) {
                //返回格式：SUCCESS|订单数据
            	String retContentId = str.substring(8);
                orderId = retContentId;
            }
    		
    	} catch  (Exception e) {
    		e.printStackTrace();
    	} 
    	return orderId;
    }
    
    /**
     * Reads only the leading digits: "12.50" gives 12 and "6" gives 6. A string that does not
     * start with a digit leaves priceCode empty, and Integer.parseInt throws
     * NumberFormatException; a null price throws NullPointerException.
     */
    protected int getCurrencyNums( String price ) {
		int result = 0;
		String priceCode = "";
		char[] priceChar = price.toCharArray();
		for( int i = 0; i < priceChar.length; ++i ) {
			if( priceChar[i] > '9' || priceChar[i] < '0' ) {
				break;
			} else {
				priceCode += priceChar[i];
			}
		}
		result = Integer.parseInt( priceCode );
		return result;
    }

    protected boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    	return false;
    }
    protected void onNewIntent(Intent intent) {}
    
    protected boolean retryGetInfoFromEcom() {
    	return true;
    }
    
	/**
	 * Posts a PayRunnable carrying this adaptor and both strings to the UI thread.
	 */
	public void doPay(String orderData, final String itemData) {
		m_activity_instance.runOnUiThread(new PayRunnable(this, orderData, itemData));
	}
	
	public void doAsktoExitGame() {
		m_activity_instance.runOnUiThread(new Runnable() {
			public void run() {
				m_adaptor_instance.askToExitGame();
			}
		});
	}
	
    /**
     * The default hook clears the pending cancel flag, so onWindowFocusChanged will not report a
     * cancel, and succeeds at once.
     */
    protected int pay(String orderData, String itemData) {
    	m_cancelpay_withoutcb = null;
    	return RESULT_SUCCESS;
    }
    public String getPlatFedName() { return "None"; }
    public String getPlatEcomName() { return "None"; } 
    public String getPlatEcomChannelId() { return "0"; }
    public String getPlatEcomExtraBillingName() { return ""; }
    protected String getSign() { return ""; }
    protected String getCheckValidUrl() { return ""; }
	public long getCheckValidLimitTime() {
		return 60;
	}
	
    /**
     * The sign is the MD5 of orderId followed by getSign(); the sign and the check URL both come
     * from overridable hooks that are empty in the base class. The request runs on a new thread. A
     * non-200 status or any exception reports check code 0 with empty text, and a 200 body goes to
     * parseCheckValidResponse. The finally block shuts the connection manager down even after the
     * early return.
     */
    protected void checkValid( String orderId, String order ) {
    	final String url = "purchase_id=" + orderId + "&sign=" + Md5Encrypt(orderId + m_adaptor_instance.getSign() );
    	final String purchaseId = orderId;
    	final String check_url = m_adaptor_instance.getCheckValidUrl() + "?" + url;
    	final HttpClient client = ThirdPartySDKSocketFactory.getNewHttpClient();
    	final HttpGet request = new HttpGet( check_url );
    	request.addHeader("Accept", "application/com.store.ecomm.android.iap-v1.1+plain");
    	new Thread() {
            public void run()
            {
                StringBuffer sb = null;
                try
                {
                    HttpResponse response = client.execute(request);
                    if( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK )
                    {
                        InputStream in = response.getEntity().getContent();
                        BufferedReader reader = new BufferedReader( new InputStreamReader(in) );
                        sb = new StringBuffer("");
                        String line = null;
                        while( ( line = reader.readLine() ) != null )
                        {
                            sb.append( line );
                        }
                        reader.close();
                        
                        String results = sb.toString();
                        parseCheckValidResponse( purchaseId, results );
                        return;  
                        
                    }
                    ThirdPartySDKImpl.nativeSetCheckResult( purchaseId,true, 0, "" );
                } catch( ClientProtocolException e ) {
                	ThirdPartySDKImpl.nativeSetCheckResult( purchaseId,true, 0, "" );
                    e.printStackTrace();
                } catch( IOException e1 ) {
                	ThirdPartySDKImpl.nativeSetCheckResult( purchaseId,true, 0, "" );
                    e1.printStackTrace();
                } catch( Exception e2 ) {
                	ThirdPartySDKImpl.nativeSetCheckResult( purchaseId,true, 0, "" );
                    e2.printStackTrace();
                } finally {
                    client.getConnectionManager().shutdown();
                }
            }
    	}.start();
    }
    
    /**
     * Codes passed to nativeSetCheckResult: 1 for a reply containing SUCCESS, with the text after
     * the first '|' (e.g. "SUCCESS|X9" gives "X9", a bare "SUCCESS" gives ""); 0 when the text
     * after the first five characters is exactly "0", as in "FAIL|0"; 2 for everything else, such
     * as "FAIL|3", a bare "FAIL" or an unknown reply. SUCCESS is tested first, so a reply
     * containing both words counts as success.
     */
    protected void parseCheckValidResponse(String orderId, String response) {
    	boolean ret = false;
    	if ( response.contains("SUCCESS") ) {
    		final String orderIdHead = "|";
    		int con = response.indexOf(orderIdHead);
    		if ( con != -1 && con+1 < response.length() ) {
    			ret = true;
    		    String checkOrderID = response.substring( con + 1 );
    		    ThirdPartySDKImpl.nativeSetCheckResult( orderId,true, 1, checkOrderID );
    		} else {
    			ret = true;
    			String checkOrderID = "";
    		    ThirdPartySDKImpl.nativeSetCheckResult( orderId,true, 1, checkOrderID );
    		}
    		
    	} else if ( response.contains("FAIL") ) {
    		int size = "FAIL".length();
    		// Skips "FAIL" plus one separator character, which assumes the word starts the reply.
    		int sizeTemp = size + 1;
    		if ( response.length() >= sizeTemp ) {
    		    String ans = response.substring(sizeTemp);
    		    if ( ans.equals("0") ) {
    		    	ret = true;
    		    	ThirdPartySDKImpl.nativeSetCheckResult( orderId,true, 0, "" );
    		    }
    		}
    	} 
        if ( !ret ) {
        	ThirdPartySDKImpl.nativeSetCheckResult( orderId,true, 2, "" );
        }
	}
	
	/**
	 * dlgCancel is the dialog last shown by onCancelLogin; dlgExit is the builder built once and
	 * reused for every later show.
	 */
	protected AlertDialog dlgCancel = null;
	protected AlertDialog.Builder dlgExit = null;
	private DialogInterface.OnClickListener m_dialogClickListener = null;
	private DialogInterface.OnKeyListener m_onKeyListener = null;
	
	/**
	 * Yes posts the closing of every activity to the UI thread; No and any other button just let
	 * the dialog close. The dialog is non-cancelable, so back cannot dismiss it.
	 */
	protected void askToExitGame() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int which ) 
			{
			    switch ( which ) 
				{
				    case DialogInterface.BUTTON_NEGATIVE:
					    return;
				    case DialogInterface.BUTTON_POSITIVE:
				        m_activity_instance.runOnUiThread( new Runnable() {
					        public void run() {
						        ThirdPartyExitAppUtils.getInstance().exitAllActivities();
					        }      
				        });
					    return;
					default:
				    	return;
			    }
		    }
		};
		final int strTextUQuit = R.string.exit_question;
		final int strTextUYes = R.string.exit_yes;
		final int strTextUNo = R.string.exit_no;
		new AlertDialog.Builder( m_activity_instance )
		.setMessage( strTextUQuit )
		.setPositiveButton( strTextUYes, listener )
		.setNegativeButton( strTextUNo, listener )
		.setCancelable(false )
		.show();
	}
    
    /**
     * Returns silently without an activity, and posts to the UI thread so it can be called from
     * any thread; time goes straight to Toast.makeText.
     */
    public void showToast(final int resourceId, final int time){
        if(m_activity_instance == null){
        	return;
        }
        m_activity_instance.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(m_activity_instance, resourceId, time).show();
            }
        });
    }
    
    public void showToast(final String s){
        if(m_activity_instance == null){
            return;
        }
        m_activity_instance.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(m_activity_instance, s, Toast.LENGTH_LONG).show();
            }
        });
    }
    
    public int getInPayActivityStatus(){
    	return m_inpayactivity;
    }
    
    /**
     * Divides infoPrice by divisor, rounding half-up to one decimal place when decimals is 1 and
     * two otherwise. The pattern gets one integer '0' per digit of infoPrice/100, at least one:
     * 1234,100,2 gives 12, pattern "00.00" and "12.34"; 50 gives pattern "0.00" and "0.50". A zero
     * divisor throws ArithmeticException.
     */
    public String getSDoublePriceHaveXDecimal(int infoPrice,int divisor,int decimals ) 
	{
		int tempPrice = infoPrice/100;
		
		NumberFormat numFormat;
		String sformat="0";
		int d = 0;
		while (true) {
			tempPrice /= 10; 
			if (tempPrice <= 0) {
				break;
			}
			sformat += "0";
		}
		
		if (decimals == 1) {
			d = 1;
			sformat +=".0";
		}
		else
		{
			d = 2;
			sformat +=".00";
		}
		BigDecimal b = new BigDecimal(infoPrice);
		BigDecimal f1 = b.divide(new BigDecimal(divisor),d,BigDecimal.ROUND_HALF_UP);
		numFormat = new DecimalFormat(sformat);
		String tmp = numFormat.format(f1.doubleValue());
		
		return tmp;
	}
    
    /**
     * Sends a limits check for the item on the calling thread. The price is turned into hundredths
     * and back into two decimals, e.g. 6.0 gives 600 and "6.00". acnum and credentials come from
     * the native order parameter JSON; a missing key throws JSONException, which is caught and
     * printed along with network errors.
     */
    public void checkLimitation( String itemData ){
    	HttpClient free_client = ThirdPartySDKSocketFactory.getNewHttpClient();
    	String imei = "";
    	try{
    		TelephonyManager tm = (TelephonyManager) m_activity_instance.getSystemService(Context.TELEPHONY_SERVICE);
    		
    		JSONObject itemDataParam = new JSONObject( itemData ).getJSONObject("billing");
    		String gameName = itemDataParam.getString("content_id");
    		int price_point = (int) Math.round(itemDataParam.getDouble("price")*100);
    		
    		String _order_param = ThirdPartySDKImpl.nativeGetOrderParameter();
    		JSONObject _order_params = new JSONObject(_order_param);
    		
    		String Price00 = getSDoublePriceHaveXDecimal(price_point,100,2);
			
			imei = Device.getDeviceIMEI();
			imei = TextUtils.isEmpty(imei) ? "null" : imei;
			
			String hdidfv = Device.getHDIDFV();
			
			String pay_url =	"https://iap-chn.store.example/freemium/limits.php?portal=CHINA&b=validatelimits|"
    				 			+ gameName
	    		 			 	+ "|"
	    		 			 	+ Price00
	    		 			 	+ "|"
	    		 			 	+ "CNY|zh|";
			// '|' is not legal in a URI and the HttpGet constructor would throw
			// IllegalArgumentException, so the pipes are percent-encoded first.
			HttpGet request_get = new HttpGet(pay_url.replace("|", "%7C"));
			request_get.addHeader("x-up-gl-acnum", _order_params.getString("acnum"));
			request_get.addHeader("x-up-gl-subno", "");
			request_get.addHeader("x-up-gl-imei", imei);
			request_get.addHeader("x-up-gl-hdidfv", hdidfv);
			request_get.addHeader("x-up-gl-fed-credentials", _order_params.getString("credentials"));
			
			request_get.addHeader("x-up-gl-sim-operator", tm.getSimOperator());
			request_get.addHeader("x-up-gl-sim-operator-name", tm.getSimOperatorName());
			request_get.addHeader("x-up-gl-sim-country-iso", tm.getSimCountryIso());
			request_get.addHeader("x-up-gl-network-operator", tm.getNetworkOperator());
			request_get.addHeader("x-up-gl-network-operator-name", tm.getNetworkOperatorName());
			request_get.addHeader("x-up-gl-network-country-iso", tm.getNetworkCountryIso());
			request_get.addHeader("x-up-gl-is-network-roaming", String.valueOf(tm.isNetworkRoaming()));
			
			HttpResponse response_get = free_client.execute(request_get);
			// Only a 200 reply has its body read; other statuses fall through without further
			// action.
			switch(response_get.getStatusLine().getStatusCode()){
			    case HttpStatus.SC_OK:
			    	
					BufferedReader reader_get = new BufferedReader(new InputStreamReader(response_get.getEntity().getContent()));
					StringBuffer sb = new StringBuffer("");
					String line = null;
					while((line = reader_get.readLine())!= null){
						sb.append(line);
					}
							
					reader_get.close();
				    break;
			    default:
			    	break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
    }

    /**
     * Tri-state: null and false leave the back key alone; onKeyDown and onKeyUp return the field
     * as it is, so callers may receive null.
     */
    public Boolean m_isControllBackKey = null;
    /**
     * Settles flags a flow left behind when the activity regains focus. A pending login cancel
     * (false) clears the flag and sets IDLE directly, without syncing, so canLogin passes; doLogin
     * then syncs LOGINING. A pending pay cancel is reported as RESULT_CANCEL. A non-zero
     * m_inpayactivity is reported as that result and reset; values other than 1 to 3 are only
     * reset.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // The null check comes first because comparing a Boolean with false unboxes it, and a null
        // would throw NullPointerException.
        if( hasFocus && ( getCancelLoginWithoutCBResult()!=null) && getCancelLoginWithoutCBResult() == false ) {
        	m_cancelLogin_withoutcb = null;
        	m_status = STATUS_IDLE;  
        	doLogin();
        	showToast(R.string.login_retrying, Toast.LENGTH_SHORT);
        }
        if( hasFocus && ( getCancelPayWithoutCBResult() != null) && getCancelPayWithoutCBResult() == false ) {
        	m_cancelpay_withoutcb = null;
        	ThirdPartySDKImpl.nativeSetPayResult( true, RESULT_CANCEL );
        }
        if( hasFocus && (getInPayActivityStatus()!= 0)){
        	switch(m_inpayactivity){
        	case RESULT_SUCCESS:
        		ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_SUCCESS);
        		break;
        	case RESULT_FAIL:
        		ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_FAIL);
        		break;
        	case RESULT_CANCEL:
        		ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_CANCEL);
        		break;
        	default: break;
        	}
        	m_inpayactivity = 0;
        }
    	return;
    }
    
    protected String getCustomString( int id ) {
    	return m_activity_instance.getString( id );
    }
    
    long m_exitTime = 0;
    
    /**
     * Synchronized so concurrent calls build the listeners and builder only once; each call then
     * shows a new dialog from the same builder. Retry calls doLogin, which canLogin accepts
     * because the status is LOGINING with a cancel result; quit closes every activity.
     */
    protected synchronized void onCancelLogin() {
		if ( m_dialogClickListener == null ) {
			m_dialogClickListener = new DialogInterface.OnClickListener() {
				public void onClick( DialogInterface dialog, int which ) 
				{
					switch ( which ) {
						case DialogInterface.BUTTON_NEGATIVE:
							ThirdPartyExitAppUtils.getInstance().exitAllActivities();
							break;
						case DialogInterface.BUTTON_POSITIVE:
							doLogin();
							break;

					}
				}
			};
		}
		
	    if ( m_onKeyListener == null ) {
	    	m_onKeyListener = new DialogInterface.OnKeyListener() {
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
			    		// Two back presses within 1000 ms exit; the first press shows a toast and
			    		// records the time. m_exitTime starts at 0, so the very first press always
			    		// shows the toast. Returning true consumes the key either way.
			    		if ( System.currentTimeMillis() - m_exitTime <= 1000 ) {
				            ThirdPartyExitAppUtils.getInstance().exitAllActivities();
			    		} else {
			    		    showToast( R.string.exit_press_back_again, 1000 );
			    			m_exitTime = System.currentTimeMillis();
			    		}
			    		return true;
			    	}
			        return false;
			    }
	    	};
	    }
		
		if ( dlgExit == null ) {
			final int strTextUQuit = R.string.login_cancelled_question;
			final int strTextUYes = R.string.login_cancelled_retry;
			final int strTextUNo = R.string.login_cancelled_quit;
			dlgExit = new AlertDialog.Builder( m_activity_instance );
			dlgExit.setMessage( strTextUQuit )
			.setPositiveButton( strTextUYes, m_dialogClickListener )
			.setNegativeButton( strTextUNo, m_dialogClickListener )
			.setOnKeyListener(m_onKeyListener )
			.setCancelable(false );
		}
		
		dlgCancel = dlgExit.show();
	
    }
    /**
     * Cleared by m_ConnectionReceiver when both networks are down; the network-lost toast shows
     * only while it is true.
     */
    boolean m_isStartPay = false;
    public boolean m_isLongPress = false;
    public void setLongPress(boolean longpress){
    	m_isLongPress = longpress;
    }
    
    protected void handleBackKeyEvent( boolean actionDown ) {}

    /**
     * Forwards a back press to handleBackKeyEvent only when m_isControllBackKey is TRUE; onKeyUp
     * mirrors this with false for the release.
     */
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
    	if( m_isControllBackKey != null && m_isControllBackKey ) {
    		if( keyCode == KeyEvent.KEYCODE_BACK ) {
    			handleBackKeyEvent( true );
    		}
    	}
    	return m_isControllBackKey;
    }
    public Boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (m_isControllBackKey != null && m_isControllBackKey){
    	    if( keyCode == KeyEvent.KEYCODE_BACK ){
    			handleBackKeyEvent( false );
    		}
    	}
    	return m_isControllBackKey;
    }
    
    /**
     * Checks Wi-Fi and mobile separately; if either is connected nothing changes. Otherwise a
     * payment in progress gets a network-lost toast, and the pay flag is cleared so the toast
     * appears once per payment.
     */
    BroadcastReceiver m_ConnectionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        	ConnectivityManager connectMgr = (ConnectivityManager)m_activity_instance.getSystemService(Context.CONNECTIVITY_SERVICE);
    		NetworkInfo wifiInfo = connectMgr.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
    		NetworkInfo mobInfo = connectMgr.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
    		
    		if (( wifiInfo != null && wifiInfo.isConnected() ) || ( mobInfo != null && mobInfo.isConnected())) {
				return ;
			} else {
				if( m_isStartPay == true ) {
					showToast( R.string.pay_network_lost, Toast.LENGTH_LONG );  
				}
				
				m_isStartPay = false;
				return ;
			}
            
        }
    };
    
    
    /**
     * onWindowFocusChanged acts on these only when they are false; null, the initial value, and
     * true are ignored there.
     */
    public Boolean m_cancelpay_withoutcb = null;
    public Boolean m_cancelLogin_withoutcb = null;
    /**
     * 0 means no pending pay result; 1 to 3 are RESULT_* codes that onWindowFocusChanged reports
     * and then resets to 0.
     */
    public int m_inpayactivity  = 0;
    
    public Boolean getCancelLoginWithoutCBResult(){
    	return m_cancelLogin_withoutcb;
    }
    public void setCancelLoginWithoutCBResult(boolean inpay){
    	m_cancelLogin_withoutcb = inpay;
    }
    
    public Boolean getCancelPayWithoutCBResult(){
    	return m_cancelpay_withoutcb;
    }
    
    public void setCancelPayWithoutCBResult(boolean inpay){
    	m_cancelpay_withoutcb = inpay;
    }
    public void setIsControllBackKey( Boolean iscontrollbackkey ){
    	m_isControllBackKey = iscontrollbackkey;
    }
    public Boolean getIsControllBackKey(){
    	return m_isControllBackKey;
    }
    
    public boolean m_isBackKey = false;
    public void setBackKey(boolean isbackkey){
    	m_isBackKey = isbackkey;
    }
    
    public String getLoginBGImgFileName(){ return "saint_login_bg.png"; };

    public String getAboutStringID() {
    	return "ABOUT_TERMOFUSE_1";
    }

    /**
     * Returns null when the asset is missing or cannot be decoded; exceptions are swallowed.
     */
    public Bitmap getBitmapFromAssets( String fileName ) {
    	Bitmap bitmap = null;
    	try {
    		InputStream in = m_activity_instance.getAssets().open( fileName );
    		if ( in != null ) {
    			bitmap = BitmapFactory.decodeStream( in );
    			in.close();
    		}
    	} catch ( Exception e ) {
    	}
    	return bitmap;
    }

    /**
     * decodeResource returns null when the resource cannot be decoded as an image.
     */
    public Bitmap getBitmapFromRes( int resId ) {
    	return BitmapFactory.decodeResource( m_activity_instance.getResources(), resId );
    }

	/**
	 * Stored until the next focus gain, when onWindowFocusChanged reports it and resets it.
	 */
	public void setInPayActivityStatus(int pay_status) {
		m_inpayactivity = pay_status;
		
	}
}
