/*
 * Robolectric tests that start InGameBrowser with url, newsUrl and newsTemplate extras. They call
 * its WebViewClient callbacks by hand and read the outcome from shadows: the last loaded URL, the
 * next started intent, the latest alert dialog, and whether the activity is finishing. The news
 * test runs a loopback HTTP server to check what the browser sends and what it stores.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The in-game browser. */
@RunWith(RobolectricTestRunner.class)
public class InGameBrowserTest {
	private static final String PAGE = "http://news.example/page";
	/**
	 * Taken before any test changes SUtils' context, and put back after each test.
	 */
	private final Context sdContext = SUtils.getContext();

	@After
	public void restore() {
		SUtils.setContext(sdContext);
		// Clears the saved news data so that the last index stored by one test does not feed the
		// next test's request.
		RuntimeEnvironment.getApplication().getSharedPreferences(InGameBrowser.PREFS_NAME, 0).edit().clear().commit();
	}

	private static InGameBrowser open(String url, String news, String template) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InGameBrowser.class)
				.putExtra("url", url).putExtra("newsUrl", news).putExtra("newsTemplate", template);
		return Robolectric.buildActivity(InGameBrowser.class, intent).setup().get();
	}

	private static KeyAwareWebView web(InGameBrowser browser) {
		// The browser's WebView is the first child of the content frame.
		return (KeyAwareWebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void pageShowsProgressAndLoadErrorDialogClosesBrowser() {
		InGameBrowser browser = open(PAGE, null, null);
		WebView view = web(browser);
		assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
		view.getWebViewClient().onPageStarted(view, PAGE, null);
		assertTrue(browser.progressDialog.isShowing());
		view.getWebViewClient().onPageFinished(view, PAGE);
		assertNull(browser.progressDialog);
		AlertDialog error = failLoad(browser);
		assertEquals(browser.getString(R.string.browser_error_message), shadowOf(error).getMessage());
		assertEquals(View.INVISIBLE, view.getVisibility());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Dialog button clicks reach their listener through the main looper, so the looper must be
		// idled before the finish can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(browser.isFinishing());

		InGameBrowser other = open(PAGE, null, null);
		// Cancelling the error dialog finishes the browser just as its positive button does.
		failLoad(other).cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(other.isFinishing());
	}

	private static AlertDialog failLoad(InGameBrowser browser) {
		web(browser).getWebViewClient().onReceivedError(web(browser), -2, "no network", PAGE);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static boolean click(InGameBrowser browser, String url) {
		return web(browser).getWebViewClient().shouldOverrideUrlLoading(web(browser), url);
	}

	@Test
	public void linkSchemesDoWhatTheClientSays() {
		InGameBrowser browser = open(PAGE, null, null);
		String own = browser.getPackageName();
		String[][] opens = {
				{"play:" + own + "?from=news", null},
				{"market://details?id=com.x", "http://market.android.com/details?id=com.x"},
				{"amzn://apps/android?p=com.x", "amzn://apps/android?p=com.x"},
				{"https://www.amazon.com/gp/x", "amzn://www.amazon.com/gp/x"},
				{"skt:http://skt.example/a", "http://skt.example/a"},
				{"link:http://www.amazon.com/y", "amzn://www.amazon.com/y"},
				{"link:http://x.example/", "http://x.example/"}};
		for (String[] link : opens) {
			assertTrue(link[0], click(browser, link[0]));
			Intent started = shadowOf(browser).getNextStartedActivity();
			assertEquals(link[0], link[1], started.getDataString());
			// A null expected data string marks the play: link to this app's own package, which
			// must start the app's launcher activity instead.
			assertTrue(link[1] != null || started.hasCategory(Intent.CATEGORY_LAUNCHER) && started.getComponent().getPackageName().equals(own));
		}
		// Both links are consumed but start nothing: the package is not installed, and goto: opens
		// no activity.
		assertTrue(click(browser, "play:com.not.installed") && click(browser, "goto:shop"));
		assertNull(shadowOf(browser).getNextStartedActivity());
		assertTrue(click(browser, "http://ads.publisher.example/redir/?type=SKTMARKET&pp=1&a=2"));
		// The SKTMARKET redirect is reloaded in the WebView with its pp parameter removed.
		assertEquals("http://ads.publisher.example/redir/?type=SKTMARKET&a=2", shadowOf(web(browser)).getLastLoadedUrl());
		// Returning false leaves loading to the WebView. Because of short-circuiting, the plain
		// link is tried only once the WEB redirect has returned false.
		assertFalse(click(browser, "http://ads.publisher.example/redir/?type=WEB&pp=1") || click(browser, "http://x.example/"));
		assertFalse(browser.isFinishing());
		assertTrue(click(browser, "exit:") && browser.isFinishing());
		InGameBrowser other = open(PAGE, null, null);
		// Checked on a new browser, because the first one is already finishing.
		assertTrue(click(other, "unavailable:") && other.isFinishing());
	}

	@Test
	public void newsIsPostedAndSavedAndItsLastIndexIsSentNextTime() throws Exception {
		SUtils.setContext(RuntimeEnvironment.getApplication()); // as the running game leaves it
		List<String> requests = new CopyOnWriteArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/news", exchange -> {
			requests.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes()));
			// last_id is 41 plus the request count, so the first reply says 42 and the second says
			// 43.
			byte[] body = ("{\"last_id\":\"" + (41 + requests.size()) + "\",\"items\":[\"hi\"]}").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String news = "http://127.0.0.1:" + server.getAddress().getPort() + "/news?from=LAST_ID";
			open(PAGE, news, "since=LAST_ID&model=MODEL");
			awaitLastIndex("42");
			// With nothing saved yet, LAST_ID becomes 0 in both the URL and the template body, and
			// MODEL becomes Build.MODEL.
			assertEquals("/news?from=0 since=0&model=" + Build.MODEL, requests.get(0));
			assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(InGameBrowser.PREFS_NAME, 0)
					.getString("news", "").contains("hi"));
			open(PAGE, news, "since=LAST_ID");
			awaitLastIndex("43");
			// The second open sends the 42 that was saved from the first reply.
			assertEquals("/news?from=42 since=42", requests.get(1));
		} finally {
			server.stop(0);
		}
	}

	private static void awaitLastIndex(String index) throws InterruptedException {
		// The request completes asynchronously, so this polls up to 100 times at 50 ms, about 5
		// seconds in all, idling the main looper each time so that posted results can run.
		for (int i = 0; i < 100 && !index.equals(InGameBrowser.getLastNewsIndex()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(index, InGameBrowser.getLastNewsIndex());
	}
}
