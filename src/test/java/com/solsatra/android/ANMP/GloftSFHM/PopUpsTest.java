/*
 * Robolectric tests that place the engine's pop-up WebView in GL2JNIActivity.layout, the layout
 * made by GL2JNILib.createView. They drive the pop-up through PopUpsManager and the view's
 * WebViewClient. Each test gets a fresh PopUpsManager singleton, a GameActivity that is
 * constructed but not set up, and a real local page. The statics those steps set are put back
 * afterwards.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.PopUpsManager.PopUpsError;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNILib;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The engine's pop-ups in the game's layout. */
@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {
	/**
	 * These are the values getViewState returns; it gives -1 before createView has run.
	 */
	private static final int INVISIBLE = 1, VISIBLE = 2;
	private Object saved;
	private GameActivity game;
	private PopUpsManager popUps;
	private String page;

	@Before
	public void freshManager() throws Exception {
		saved = ReflectionHelpers.getStaticField(PopUpsManager.class, "instance");
		// Nulled so that GetInstance builds a new manager instead of returning the one another
		// test used.
		ReflectionHelpers.setStaticField(PopUpsManager.class, "instance", null);
		popUps = PopUpsManager.GetInstance();
		game = Robolectric.buildActivity(GameActivity.class).get();
		game.loadNativeLibrary("SandBox"); // as GL2JNIActivity.initialize does
		page = game.getCacheDir() + "/popup.html";
		// Written as a real file, since loadPopUp rejects a missing path with E_FILE_NOT_VALID.
		Files.write(Paths.get(page), "<html></html>".getBytes());
	}

	@After
	public void restore() {
		ReflectionHelpers.setStaticField(PopUpsManager.class, "instance", saved);
		GameActivity.instance = null;
		GL2JNIActivity.instance = null;
		GL2JNIActivity.layout = null;
		ReflectionHelpers.setStaticField(GL2JNIActivity.class, "view", null);
	}

	private WebView web() {
		return popUps.getViewComponent().webView;
	}

	private WebView show() {
		popUps.loadPopUp(true, page, "");
		return web();
	}

	private boolean click(String url) {
		WebView view = show();
		return view.getWebViewClient().shouldOverrideUrlLoading(view, url);
	}

	@Test
	public void popUpShowsLocalPageCentredInGameLayoutThenHidesAndReleases() {
		// No layout exists before createView, so the WebView cannot be created.
		assertEquals(PopUpsError.E_FAILED_TO_CREATE_WEBVIEW, popUps.loadPopUp(true, page, "a=1"));
		popUps.release(); // no view yet: nothing to release
		GL2JNILib.createView(); // the engine's init() does this
		RelativeLayout layout = GL2JNIActivity.layout;
		assertSame(layout, popUps.getLayout());
		popUps.setSize(300, 200);
		assertEquals(PopUpsError.E_SUCCESSFUL, popUps.loadPopUp(true, page, "a=1"));
		WebView view = web();
		assertSame(layout, view.getParent());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals("300x200", params.width + "x" + params.height);
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_HORIZONTAL));
		assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_VERTICAL));
		assertEquals("file:///" + page + "?OS=android&width=300&height=200&a=1", shadowOf(view).getLastLoadedUrl());
		assertEquals(View.VISIBLE, view.getVisibility());

		popUps.closeView();
		assertNull(view.getParent());
		popUps.release();
		// A second release after the view is gone must also leave the layout alone.
		popUps.release();
		assertEquals(1, layout.getChildCount()); // only the game's GL view
	}

	@Test
	public void viewStateFollowsPageStartFinishAndError() {
		assertEquals(-1, popUps.getViewState());
		GL2JNILib.createView();
		assertEquals(INVISIBLE, popUps.getViewState());
		WebView view = show();
		WebViewClient client = view.getWebViewClient();
		assertEquals(VISIBLE, popUps.getViewState());
		client.onPageStarted(view, "file:///x", null);
		client.onPageFinished(view, "file:///x");
		assertEquals(VISIBLE, popUps.getViewState());
		// A load error hides the pop-up and removes its view from the layout.
		client.onReceivedError(view, -2, "failed", "file:///x");
		assertEquals(INVISIBLE, popUps.getViewState());
		assertNull(view.getParent());
		view = show();
		// A missing page fails, drops the view that was shown, and leaves a new view GONE.
		assertEquals(PopUpsError.E_FILE_NOT_VALID, popUps.loadPopUp(true, page + ".missing", ""));
		assertNull(view.getParent());
		assertEquals(View.GONE, web().getVisibility());
		assertEquals(INVISIBLE, popUps.getViewState());
	}

	@Test
	public void hidePathKeepsNothingWithoutViewAndSwapsInHiddenOne() {
		GL2JNILib.createView();
		int children = GL2JNIActivity.layout.getChildCount();
		// With no pop-up shown, hiding fails and adds no view.
		assertEquals(PopUpsError.E_UNDEFINED, popUps.loadPopUp(false, page, "")); // not shown
		assertEquals(children, GL2JNIActivity.layout.getChildCount());
		show();
		// Hiding a shown pop-up also returns E_UNDEFINED, yet it leaves one hidden WebView in the
		// layout.
		assertEquals(PopUpsError.E_UNDEFINED, popUps.getViewComponent().loadPopUp(false, "", ""));
		assertEquals(View.GONE, web().getVisibility());
		assertEquals(children + 1, GL2JNIActivity.layout.getChildCount());
	}

	@Test
	public void linksCloseOpenOrTrackAsHandleUrlSays() {
		GL2JNILib.createView();
		// An https link closes the pop-up without opening anything, unlike the plain http link
		// below.
		for (String url : new String[] {"goto:shop", "exit:", "xpromo:other", "https://x.example/"}) {
			// Each click reloads the pop-up first, so every URL starts from a visible pop-up.
			assertTrue(url, click(url));
			assertEquals(url, INVISIBLE, popUps.getViewState());
			assertNull(url, shadowOf(game).getNextStartedActivity());
		}
		String[][] opens = {
				{"xpromo:market://details?id=com.x", "http://market.android.com/details?id=com.x"},
				{"xpromo:amzn://apps/android?p=com.x", "amzn://apps/android?p=com.x"},
				{"http://x.example/", "http://x.example/"}};
		for (String[] link : opens) {
			assertTrue(click(link[0]));
			Intent intent = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
			// Only the plain http link keeps the pop-up visible. xpromo: links close it after
			// opening the store URL, with market: rewritten to the web market address.
			assertEquals(link[0], link[0].startsWith("http:") ? VISIBLE : INVISIBLE, popUps.getViewState());
		}
	}
}
