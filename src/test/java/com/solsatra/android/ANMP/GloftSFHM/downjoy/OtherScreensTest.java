/*
 * Calls the static GL2JNIActivity entry points the engine uses: browser, IGP, video player and
 * welcome screen. Each started intent is then followed into its activity. The GameActivity is only
 * built, not created, so SUtils's context and the native library load are set by hand before any
 * call. restore puts back the SUtils context captured when the test instance was built and clears
 * the static instances.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.SplashScreenActivity;
import com.solsatra.glf.GL2JNIActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The screens the engine opens from the running game. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
	private final Context sdContext = SUtils.getContext();

	@After
	public void restore() {
		SUtils.setContext(sdContext);
		GameActivity.instance = null;
		GL2JNIActivity.instance = null;
	}

	private static android.view.View content(Activity a) {
		// The first child of the content frame is the view the activity set as its content.
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void touch(android.view.View v, int action) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are equal; x and y are both 10 and meta state is 0.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
	}

	@Test
	public void engineOpensBrowserIgpVideoAndWelcomeScreen() {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).get();
		SUtils.setContext(game); // as GameActivity.onCreate leaves it
		game.loadNativeLibrary("SandBox"); // as GL2JNIActivity.initialize does
		ShadowActivity shadow = shadowOf(game);

		GL2JNIActivity.sBrowserLaunch("");
		// An empty URL starts nothing.
		assertNull(shadow.getNextStartedActivity());
		GL2JNIActivity.sBrowserLaunch("http://news.example/a");
		Intent view = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.example/a", view.getDataString());

		GL2JNIActivity.sIGPLaunch(-3, "SFHM");
		Intent igp = shadow.getNextStartedActivity();
		assertEquals(IGPFreemiumActivity.class.getName(), igp.getComponent().getClassName());
		// A language of -3 arrives as 0; the default of -1 tells a missing extra apart from 0.
		assertEquals(0, igp.getIntExtra("language", -1));
		assertEquals("SFHM", igp.getStringExtra("gamecode"));
		IGPFreemiumActivity igpScreen = Robolectric.buildActivity(IGPFreemiumActivity.class, igp).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ImageButton button = (ImageButton) content(igpScreen);
		touch(button, MotionEvent.ACTION_DOWN);
		// Pressing sets a color filter on the button without finishing; only the release closes
		// the screen.
		assertNotNull(button.getColorFilter());
		assertFalse(igpScreen.isFinishing());
		touch(button, MotionEvent.ACTION_UP);
		assertTrue(igpScreen.isFinishing());
		// the game hears the close and tells the engine (OnIGPClosed, a native call)
		shadow.receiveResult(igp, Activity.RESULT_CANCELED, null);

		assertTrue(GL2JNIActivity.sLaunchVideoPlayer("intro.mp4"));
		Intent video = shadow.getNextStartedActivity();
		// MyVideoView.launched goes true on launch and back to false once the player is destroyed.
		assertTrue(MyVideoView.launched);
		ActivityController<MyVideoView> playing = Robolectric.buildActivity(MyVideoView.class, video).setup();
		MyVideoView player = playing.get();
		VideoView videoView = (VideoView) content(player);
		// The video path is the package's folder on the card plus the given file name.
		assertEquals("/sdcard/Android/data/" + game.getPackageName() + "/intro.mp4", shadowOf(videoView).getVideoPath());
		assertTrue(videoView.isPlaying());
		// Completion is reported with a null player, and the activity must still finish.
		shadowOf(videoView).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
		playing.destroy();
		assertFalse(MyVideoView.launched);

		GL2JNIActivity.sWelcomeScreenLaunch(-2);
		Intent welcome = shadow.getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), welcome.getComponent().getClassName());
		// A request id of -2 is stored as 0 in SplashScreenActivity's static field.
		assertEquals(0, (int) ReflectionHelpers.getStaticField(SplashScreenActivity.class, "requestId"));
	}
}
