/*
 * Static bridge between the game activity, native code and a platform SDK adaptor: lifecycle
 * events, input events and game requests go to the single adaptor held in m_adaptor, and results
 * go back to native code through the native methods. All state is static and shared.
 * onActivityCreate must run first to set the activity and build the adaptor, and onActivityStart
 * then starts the native side before any status is synced to it. Most forwarding methods check for
 * a missing adaptor and return a fixed default instead, so those defaults are what callers see
 * before creation.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.ThirdPartyExitAppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartySDKImpl {
	/**
	 * Set only by onActivityCreate; splash() and onActivityStart use it without a null check, so
	 * they need that call first.
	 */
	private static GameActivity m_activity = null;
	private static ThirdPartySDKAdaptor m_adaptor = null;
	private static ThirdPartySDKSplash m_splash = null;
	/**
	 * Becomes true only after nativeInit has run in onActivityStart, and gates syncStatus so
	 * status reaches native code only once the native side exists.
	 */
	private static boolean m_nativeinited = false;

	public static native String nativeGetOrderParameter();

	public static native void nativeRestartGame();

	private static native void nativeInit();

	private static native void syncStatus(int initstatus, int loginstatus);

	public static native void nativeSetPayResult(boolean bsuccess, int errorcode);

	public static native void nativeSetPayLoading(boolean bpayloading);

	public static native void nativeSetCheckResult(String packName,
			boolean bsuccess, int errorcode, String errorInfo);

	public static native void nativeSetCheckResult(boolean bsuccess,
			int errorcode, int packIndex, String errorInfo);

	public static native void nativeSetAssetManager(AssetManager assetmanager);

	public static native void nativeSetCreateOrderResult(boolean bsuccess,
			String orderstr);

	/**
	 * Status updates that arrive before onActivityStart are dropped, not queued, so native code
	 * sees only the status sent from onActivityStart onward.
	 */
	public static void doSyncStatus(int initstatus, int loginstatus) {
		if (m_nativeinited) {
			syncStatus(initstatus, loginstatus);
		}
	}

	/**
	 * Unlike most forwarders here this does not check m_adaptor, so it needs onActivityCreate to
	 * have run.
	 */
	public static void updateEveUrl(int dataType, String eventValues) {
		m_adaptor.updateEveUrl(dataType, eventValues);
	}

	public static void setLongPress(boolean flag) {
		if (m_adaptor != null)
			m_adaptor.setLongPress(flag);
	}

	/**
	 * If the string is not valid JSON the exception is printed and the adaptor is still called,
	 * with null as its argument; like updateEveUrl, it needs the adaptor to exist.
	 */
	public static void submitExtendData(String strExtendData) {
		JSONObject extendData = null;
		try {
			extendData = new JSONObject(strExtendData);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		m_adaptor.submitExtendData(extendData);
	}

	/**
	 * The adaptor must be assigned before init(), which otherwise returns RESULT_FAIL without
	 * doing anything.
	 */
	public static void onActivityCreate(GameActivity activity) {
		m_activity = activity;
		m_adaptor = new AdaptorForDownJoy(m_activity);

		{
			// The thread is started before init() and runs alongside it, so its work does not hold
			// up activity creation.
			Thread eveThread = new Thread(new ThirdPartySDKEVE(0L));
			eveThread.start();
		}
		init();
	}

	public static void onActivityStart() {
		// nativeInit runs before m_nativeinited is set, which makes the doSyncStatus below the
		// first sync actually delivered; m_adaptor is not checked here, so onActivityCreate must
		// have run.
		nativeInit();
		m_nativeinited = true;

		doSyncStatus(m_adaptor.getStatus(), 1);

		nativeSetAssetManager(m_activity.getAssets());

		m_adaptor.onActivityStart();
	}

	public static void onActivityResume() {
		resume();
	}

	public static void onActivityStop() {
	}

	public static void onActivityPause() {
		pause();
	}

	public static void onActivityDestory() {
		deInit();
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		if (m_adaptor != null)
			m_adaptor.onWindowFocusChanged(hasFocus);
	}

	public static boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (m_adaptor != null)
			return m_adaptor.onActivityResult(requestCode, resultCode, data);

		return false;
	}

	/**
	 * Returns a boxed Boolean so that null can mean no adaptor, apart from a handled or unhandled
	 * key; callers must check for null before unboxing, and onKeyUp works the same way.
	 */
	public static Boolean onKeyDown(int keyCode, KeyEvent event) {

		if (m_adaptor != null) {
			return m_adaptor.onKeyDown(keyCode, event);
		}

		return null;
	}

	public static Boolean onKeyUp(int keyCode, KeyEvent event) {

		if (m_adaptor != null)
			return m_adaptor.onKeyUp(keyCode, event);

		return null;
	}

	public static void onNewIntent(Intent intent) {
		if (m_adaptor != null)
			m_adaptor.onNewIntent(intent);
	}

	public static int getSplashImageCount() {
		if (m_adaptor != null)
			return m_adaptor.getSplashImageCount();

		return 0;
	}

	public static String getSplashImageFile(int index) {
		if (m_adaptor != null)
			return m_adaptor.getSplashImageFile(index);

		return "";
	}

	public static int getSplashImageTime(int index) {
		if (m_adaptor != null)
			return m_adaptor.getSplashImageTime(index);

		return 0;
	}

	public static String getSplashImageName(int index) {
		if (m_adaptor != null)
			return m_adaptor.getSplashImageName(index);

		return "";
	}

	public static boolean isInited() {
		if (m_adaptor != null)
			return m_adaptor.isInited();

		return false;
	}

	public static boolean isLogined() {
		if (m_adaptor != null)
			return m_adaptor.isLogined();

		return false;
	}

	/**
	 * With no adaptor the user counts as anonymous, the opposite default to isLogined.
	 */
	public static boolean isAnonymousLogin() {
		if (m_adaptor != null)
			return m_adaptor.isAnonymousLogin();

		return true;
	}

	public static String getUserName() {
		if (m_adaptor != null)
			return m_adaptor.getUserName();

		return "";
	}

	public static String getPassword() {
		if (m_adaptor != null)
			return m_adaptor.getPassword();

		return "";
	}

	public static String getCountry() {
		if (m_adaptor != null)
			return m_adaptor.getCountry();

		return "";
	}

	public static String getExtraFieldInProfile() {
		if (m_adaptor != null)
			return m_adaptor.getExtraFieldInProfile();

		return "";
	}

	public static String getPlatFedName() {
		if (m_adaptor != null) {
			return m_adaptor.getPlatFedName();
		}

		return "";
	}

	public static String getPlatEcomName() {
		if (m_adaptor != null) {
			return m_adaptor.getPlatEcomName();
		}

		return "";
	}

	/**
	 * Defaults to the string "0" rather than an empty string, as getPlatEcomChannelId does.
	 */
	public static String getPlatEcomExtraBillingName() {
		if (m_adaptor != null) {
			return m_adaptor.getPlatEcomExtraBillingName();
		}
		return "0";
	}
	
	public static String getPlatEcomChannelId() {
		if (m_adaptor != null) {
			return m_adaptor.getPlatEcomChannelId();
		}
		return "0";
	}	

	public static String getEcomOrderID() {
		if (m_adaptor != null)
			return m_adaptor.getEcomOrderID();

		return "";
	}

	public static String getAboutStringID() {
		if (m_adaptor != null)
			return m_adaptor.getAboutStringID();

		return "";
	}
	
	public static String getOutputLogFolder() {
		return ThirdPartyExitAppUtils.getInstance().getCrashLogDir();
	}

	/**
	 * RESULT_FAIL is the result for every lifecycle call made without an adaptor.
	 */
	public static int init() {

		if (m_adaptor != null)
			return m_adaptor.doInit();

		return ThirdPartySDKAdaptor.RESULT_FAIL;
	}

	/**
	 * A new splash object is built on each call because a Java thread can be started only once;
	 * m_splash keeps only the latest one.
	 */
	public static void splash() {
		m_splash = new ThirdPartySDKSplash(m_activity, m_adaptor);
		m_splash.doStart();
	}

	public static int login() {
		if (m_adaptor != null)
			return m_adaptor.doLogin();

		return ThirdPartySDKAdaptor.RESULT_FAIL;
	}

	public static int logout() {
		if (m_adaptor != null)
			return m_adaptor.doLogout();

		return ThirdPartySDKAdaptor.RESULT_FAIL;
	}

	public static int deInit() {
		if (m_adaptor != null) {
			return m_adaptor.doDeInit();
		}

		return ThirdPartySDKAdaptor.RESULT_FAIL;
	}

	public static boolean canInit() {
		if (m_adaptor != null)
			return m_adaptor.canInit();

		return false;
	}

	public static boolean canLogin() {
		if (m_adaptor != null)
			return m_adaptor.canLogin();

		return false;
	}

	public static boolean canLogout() {
		if (m_adaptor != null)
			return m_adaptor.canLogout();

		return false;
	}

	public static boolean canDeInit() {
		if (m_adaptor != null)
			return m_adaptor.canDeInit();

		return false;
	}

	public static boolean canPay() {
		if (m_adaptor != null)
			return m_adaptor.canPay();

		return false;
	}

	public static void pause() {
		if (m_adaptor != null)
			m_adaptor.pause();
	}

	public static void resume() {
		if (m_adaptor != null)
			m_adaptor.resume();
	}

	public static void onHideLoginBG() {
		if (m_adaptor != null)
			m_adaptor.onHideLoginBG();
	}

	public static boolean isCanReLogin() {
		if (m_adaptor != null)
			return m_adaptor.isCanReLogin();

		return false;
	}

	public static void setBackKey(boolean balive) {
		if (m_adaptor != null)
			m_adaptor.setBackKey(balive);
	}

	/**
	 * With no adaptor this falls back to a fixed 60.
	 */
	public static long getCheckValidLimitTime() {
		if (m_adaptor != null)
			return m_adaptor.getCheckValidLimitTime();

		return 60;
	}

	public static void checkValid(String packName, String orderStr) {
		if (m_adaptor != null)
			m_adaptor.checkValid(packName, orderStr);
	}

	public static void checkLimitation(String packName) {
		if (m_adaptor != null)
			m_adaptor.checkLimitation(packName);
	}

	public static void createOrder(String orderInfo) {
		if (m_adaptor != null)
			m_adaptor.doCreateOrder(orderInfo);
	}

	public static void pay(String data, String strParam) {

		// TextUtils.isEmpty treats both null and "" as empty, so missing pay data is ignored and
		// this method reports nothing back.
		if (TextUtils.isEmpty(data) || m_adaptor == null) {
			return;
		}

		m_adaptor.doPay(data, strParam);
	}

	public static void askToExitGame() {
		if (m_adaptor != null)
			m_adaptor.doAsktoExitGame();
	}

	public static void exitApp() {
		// Deinitialises the adaptor first, by the same path as activity destruction, before
		// handing the process exit to ThirdPartyExitAppUtils.
		onActivityDestory();
		ThirdPartyExitAppUtils.exitApp();
	}
}
