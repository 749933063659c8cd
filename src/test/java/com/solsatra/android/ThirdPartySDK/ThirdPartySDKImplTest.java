package com.solsatra.android.ThirdPartySDK;

import static com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivityStartTest.delete;
import static com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivityStartTest.exitCode;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.downjoy.Downjoy;
import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;
import com.solsatra.glf.GL2JNIActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.StoreServers;

/** The DownJoy adaptor's start, login, purchase and exit, against the stand-in SDK and servers. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySDKImplTest {
	private static final String ITEM = "{\"billing\":{\"content_id\":\"gems_100\",\"price\":19.99},\"item\":{\"name\":\"Gems\",\"quantity\":1}}";
	private static StoreServers servers;
	private static String secret;
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream engine = new ByteArrayOutputStream();
	private File created;

	@Before
	public void device() throws Exception {
		created = new File("/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy");
		delete(created); // a start run leaves its unpacked resources on the card
		while (!created.getParentFile().exists())
			created = created.getParentFile();
		created = created.exists() ? null : created;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		if (secret == null)
			secret = new AdaptorForDownJoy(Robolectric.buildActivity(GameActivity.class).get()).getSign();
		servers = StoreServers.start(secret);
		relativeUrls();
		System.setOut(new PrintStream(engine, true));
	}

	@After
	public void restore() throws Exception {
		System.setOut(stdout);
		Downjoy.setLoginErrorCode(0);
		relativeUrls();
		GameActivity.instance = null;
		GL2JNIActivity.instance = null;
		GL2JNIActivity.view = null;
		GL2JNIActivity.layout = null;
		if (created != null)
			delete(created);
	}

	/** The order and check addresses as the class starts them (each adaptor's EVE answer prefixes the root). */
	private static void relativeUrls() throws Exception {
		for (String name : new String[] {"APP_URL_ORDER", "APP_URL_CHECK_VALID"}) {
			String url = (String) field(AdaptorForDownJoy.class, name).get(null);
			field(AdaptorForDownJoy.class, name).set(null, url.substring(url.lastIndexOf("/freemium")));
		}
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Launch as a player: resources not unpacked yet, DecodePack reports success, the game starts. */
	private static GameActivity startGame(boolean resume) {
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).create().start().resume();
		Intent unpack = shadowOf(c.get()).getNextStartedActivity();
		c.pause().stop();
		shadowOf(c.get()).receiveResult(unpack, 1, null);
		c.restart();
		if (resume)
			c.resume();
		return c.get();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private boolean engineGot(String line) {
		return engine.toString().contains("engine: " + line + "\n");
	}

	private static AlertDialog dialog(int message) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(d.getContext().getString(message), shadowOf(d).getMessage().toString());
		return d;
	}

	/** Whether an image view on the game's layout shows the asset's picture. */
	private static boolean shown(String asset) {
		try (InputStream in = GameActivity.instance.getAssets().open(asset)) {
			Bitmap image = BitmapFactory.decodeStream(in);
			for (int i = 0; i < GL2JNIActivity.layout.getChildCount(); i++) {
				View v = GL2JNIActivity.layout.getChildAt(i);
				if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().sameAs(image))
					return true;
			}
			return false;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void startFetchesTheStoreRootShowsBothSplashesInTurnThenLogsIn() throws Exception {
		startGame(true);
		assertTrue(engineGot("nativeInit()\nengine: syncStatus(4, 1)"));
		long[] seen = new long[3];
		await(() -> {
			if (seen[0] == 0 && shown("splash_solsatra.png"))
				seen[0] = System.currentTimeMillis();
			if (seen[1] == 0 && shown("splash_downjoy.jpg"))
				seen[1] = System.currentTimeMillis();
			return ThirdPartySDKImpl.isLogined();
		});
		seen[2] = System.currentTimeMillis();
		assertTrue(seen[0] > 0 && seen[1] - seen[0] >= 1500 && seen[2] - seen[1] >= 1500);
		assertEquals("https://eve.example:20001/freemium/cn/downjoy/order.php", field(AdaptorForDownJoy.class, "APP_URL_ORDER").get(null));
		assertEquals("https://eve.example:20001/freemium/cn/downjoy/check_valid.php", field(AdaptorForDownJoy.class, "APP_URL_CHECK_VALID").get(null));
		assertTrue(engineGot("syncStatus(3, 0)") && engineGot("syncStatus(7, 0)"));
	}

	@Test
	public void loginShowsTheBackgroundGivesTheUserBackAndLogoutReturnsToIdle() throws Exception {
		startGame(false);
		assertEquals(0, ThirdPartySDKImpl.login());
		await(ThirdPartySDKImpl::isLogined);
		assertTrue(shown("saint_login_bg.png"));
		assertFalse(ThirdPartySDKImpl.getUserName().isEmpty() || ThirdPartySDKImpl.getPassword().isEmpty());
		assertTrue(engineGot("syncStatus(7, 0)"));

		assertEquals(0, ThirdPartySDKImpl.logout());
		await(() -> !ThirdPartySDKImpl.isLogined() && ThirdPartySDKImpl.canLogin());
		assertTrue(engineGot("syncStatus(4, 0)"));
	}

	@Test
	public void cancelledLoginAsksRetryOrQuitAndBackTwiceWithinASecondQuits() throws Exception {
		startGame(false);
		Downjoy.setLoginErrorCode(100);
		ThirdPartySDKImpl.login();
		await(() -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog d = dialog(R.string.login_cancelled_question);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertNull(exitCode(() -> d.dispatchKeyEvent(back)));
		await(() -> ShadowToast.showedToast(d.getContext().getString(R.string.exit_press_back_again)));
		Thread.sleep(1100);
		assertNull(exitCode(() -> d.dispatchKeyEvent(back)));
		assertEquals(Integer.valueOf(0), exitCode(() -> d.dispatchKeyEvent(back)));
	}

	@Test
	public void unreachableConfigServerAsksRetryOrQuitAndRetryFetchesAgain() throws Exception {
		servers.stop();
		try {
			startGame(false);
			ThirdPartySDKImpl.login();
			await(() -> ShadowAlertDialog.getLatestDialog() != null);
		} finally {
			servers = StoreServers.start(secret);
		}
		dialog(R.string.eve_failed_message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(ThirdPartySDKImpl::isLogined);
		assertTrue(servers.requests().get(0).startsWith("GET /config/"));
	}

	@Test
	public void purchaseSendsASignedOrderPaysUnpaidAndReportsTheServersAnswers() throws Exception {
		GameActivity game = startGame(false);
		ThirdPartySDKImpl.login();
		await(ThirdPartySDKImpl::isLogined);
		ThirdPartySDKImpl.createOrder(ITEM);
		await(() -> engine.toString().contains("nativeSetCreateOrderResult(true, "));
		String order = ThirdPartySDKImpl.getEcomOrderID();
		assertTrue(engineGot("nativeSetCreateOrderResult(true, " + order + ")") && !order.isEmpty());
		String request = servers.requests().get(servers.requests().size() - 1);
		assertTrue(request, request.contains("content_price=19.99&") && request.contains("Price: 19.99"));

		ConnectivityManager cm = game.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ThirdPartySDKImpl.pay(order, ITEM);
		await(() -> engineGot("nativeSetPayResult(true, 2)"));
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		await(() -> ShadowToast.showedToast(game.getString(R.string.pay_network_lost)));
		assertEquals(1, ShadowToast.shownToastCount());

		ThirdPartySDKImpl.checkValid(order, ITEM);
		await(() -> engineGot("nativeSetCheckResult(" + order + ", true, 0, )"));
		servers.markPaid(order);
		ThirdPartySDKImpl.checkValid(order, ITEM);
		await(() -> engineGot("nativeSetCheckResult(" + order + ", true, 1, " + order + ")"));

		ThirdPartySDKImpl.checkLimitation(ITEM);
		request = servers.requests().get(servers.requests().size() - 1);
		assertTrue(request, request.startsWith("GET /freemium/limits.php?portal=CHINA&b=validatelimits%7Cgems_100%7C19.99%7CCNY%7Czh%7C"));
	}

	@Test
	public void exitPausesTheEngineOnceAsksBeforeExitingAndDeInitsFirst() throws Exception {
		GameActivity game = startGame(false);
		GL2JNIActivity.sExitGame();
		GL2JNIActivity.sExitGame();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertEquals(1, engine.toString().split("engine: onPause\\(\\)").length - 1);

		ThirdPartySDKImpl.askToExitGame();
		dialog(R.string.exit_question).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNull(exitCode(() -> shadowOf(Looper.getMainLooper()).idle()));
		ThirdPartySDKImpl.askToExitGame();
		dialog(R.string.exit_question).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(Integer.valueOf(0), exitCode(() -> shadowOf(Looper.getMainLooper()).idle()));

		assertEquals(Integer.valueOf(0), exitCode(ThirdPartySDKImpl::exitApp));
		assertTrue(engineGot("syncStatus(1, 0)\nengine: syncStatus(0, 0)"));
		assertFalse(ThirdPartySDKImpl.isInited());
	}

	@Test
	public void adaptorStateMachine() throws Exception {
		Robolectric.buildActivity(GameActivity.class);
		Field current = field(ThirdPartySDKImpl.class, "m_adaptor");
		Object original = current.get(null);
		ThirdPartySDKAdaptor a = new AdaptorForDownJoy(GameActivity.instance) {
			protected boolean isCanReLogin() {
				return true;
			}
		};
		current.set(null, a);
		try {
			assertTrue(a.canInit() && !a.canLogin() && !a.isInited());
			a.setStatus(ThirdPartySDKAdaptor.STATUS_INITING);
			assertFalse(a.canInit());
			a.setInitResult(ThirdPartySDKAdaptor.RESULT_FAIL);
			assertTrue(a.canInit() && !a.isInited());
			assertEquals(ThirdPartySDKAdaptor.RESULT_FAIL, a.doLogin());
			dialog(R.string.init_failed_message);
			assertEquals(ThirdPartySDKAdaptor.RESULT_NONE, a.doInit());
			assertTrue(a.isInited() && a.canLogin() && !a.canInit());

			a.setStatus(ThirdPartySDKAdaptor.STATUS_LOGINING);
			assertFalse(a.canLogin());
			a.setLoginResult(ThirdPartySDKAdaptor.RESULT_FAIL);
			dialog(R.string.relogin_message);
			assertTrue(a.canLogin() && !a.isLogined());
			a.setLoginResult(ThirdPartySDKAdaptor.RESULT_SUCCESS);
			assertTrue(a.isLogined() && a.canPay() && a.canLogout() && !a.canLogin());

			a.setStatus(ThirdPartySDKAdaptor.STATUS_LOGOUTING);
			a.setLogoutResult(ThirdPartySDKAdaptor.RESULT_FAIL);
			assertFalse(a.canLogin());
			a.setLogoutResult(ThirdPartySDKAdaptor.RESULT_SUCCESS);
			assertTrue(a.canLogin() && !a.isLogined() && a.isInited());
		} finally {
			current.set(null, original);
		}
	}

	@Test
	public void checkValidAnswersReachTheEngine() throws Exception {
		ThirdPartySDKAdaptor a = new AdaptorForDownJoy(Robolectric.buildActivity(GameActivity.class).get());
		System.loadLibrary("SandBox");
		a.parseCheckValidResponse("o1", "SUCCESS|p1");
		a.parseCheckValidResponse("o2", "SUCCESS");
		a.parseCheckValidResponse("o3", "FAIL|0");
		a.parseCheckValidResponse("o4", "FAIL|1");
		a.parseCheckValidResponse("o5", "FAIL");
		a.parseCheckValidResponse("o6", "");
		assertTrue(engineGot("nativeSetCheckResult(o1, true, 1, p1)\nengine: nativeSetCheckResult(o2, true, 1, )\n"
				+ "engine: nativeSetCheckResult(o3, true, 0, )\nengine: nativeSetCheckResult(o4, true, 2, )\n"
				+ "engine: nativeSetCheckResult(o5, true, 2, )\nengine: nativeSetCheckResult(o6, true, 2, )"));
	}

	@Test
	public void pricesDigestsAndCurrency() throws Exception {
		ThirdPartySDKAdaptor a = new AdaptorForDownJoy(Robolectric.buildActivity(GameActivity.class).get());
		assertEquals("1234.56", a.getSDoublePriceHaveXDecimal(123456, 100, 2));
		assertEquals("12.0", a.getSDoublePriceHaveXDecimal(1199, 100, 1));
		assertEquals("0cc175b9c0f1b6a831c399e269772661", ThirdPartySDKAdaptor.Md5Encrypt("a"));
		assertEquals(12, a.getCurrencyNums("12元"));
	}
}
