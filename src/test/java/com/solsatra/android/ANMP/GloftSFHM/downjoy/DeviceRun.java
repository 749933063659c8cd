/*
 * Drives one full launch in Robolectric and prints each screen along the way. It first prepares a
 * mounted card with free space and starts the store servers. RootActivity's started intent is fed
 * into GameActivity, and the intent GameActivity asks a result for builds DecodePack. DecodePack's
 * result code goes back to GameActivity, and for a few seconds the engine's layout is polled and
 * printed whenever it changes. say and show print the activity's view tree, its latest dialog and
 * its latest toast. Queued main-looper work runs only when idle() drains it, so every wait loop
 * idles by hand.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl;
import com.solsatra.glf.GL2JNIActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import stubs.StoreServers;

/**
 * The README's start: a device launches the app from its launcher, and the app's own code runs
 * from there. Prints what the screen shows at each step; the engine stand-in prints what reaches
 * the engine. Not part of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun {
	/**
	 * Bytes per megabyte as a long, so products like 4096 * MB (4,294,967,296) don't overflow int
	 * before the division by the block size.
	 */
	private static final long MB = 1024 * 1024;
	private static final String GAME_FOLDER = "/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy";

	@Test
	public void start() throws Exception {
		// The device's part: a fresh install on a mounted SD card with room, and the store servers
		// listening.
		GameActivityStartTest.delete(new File(GAME_FOLDER));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The same stats go on the external root, the data directory and the game folder, so
		// whichever path the app measures finds room.
		for (String path : new String[] { Environment.getExternalStorageDirectory().getPath(),
				Environment.getDataDirectory().getPath(),
				GAME_FOLDER }) {
			// With 4096-byte blocks, 4096 * MB / 4096 = 1,048,576 blocks (4 GB total) and 2048 *
			// MB / 4096 = 524,288 blocks (2 GB free and available); both fit in int after the
			// division.
			ShadowStatFs.registerStats(path, (int) (4096 * MB / 4096), (int) (2048 * MB / 4096), (int) (2048 * MB / 4096));
		}
		StoreServers.start("YOUR_SIGN_SECRET");

		say("launcher: RootActivity");
		Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
		// The intent RootActivity started is replayed into GameActivity, as the launcher chain
		// would do.
		Intent gameIntent = shadowOf(root).getNextStartedActivity();
		show(root);

		say("GameActivity starts");
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup();
		// This same intent is later handed back through receiveResult, so the result matches
		// GameActivity's request.
		Intent unpack = shadowOf(game.get()).getNextStartedActivityForResult().intent;
		show(game.get());

		say("DecodePack unpacks the resources");
		// The focus is copied while GameActivity is still resumed; after that it is paused and
		// stopped, as it would be under DecodePack.
		focus(game.get());
		game.pause().stop();
		ActivityController<DecodePack> decode = Robolectric.buildActivity(DecodePack.class, unpack).setup();
		show(decode.get());
		// Polls for up to 20 s until DecodePack finishes itself; the result code is read before
		// destroy.
		waitFor(decode.get(), 20000);
		int result = shadowOf(decode.get()).getResultCode();
		show(decode.get());
		say("DecodePack result: " + result);
		decode.pause().stop().destroy();

		say("back in GameActivity: the engine starts");
		shadowOf(game.get()).receiveResult(unpack, result, null);
		// GameActivity needs the result, then restart and resume, then window focus before the
		// engine starts.
		game.restart().resume().windowFocusChanged(true);
		show(game.get());

		say("splash images, then the login");
		// Polls for 7 s and prints only when the layout's description changes; the 50 ms sleeps
		// let background threads move on between idles.
		long end = System.currentTimeMillis() + 7000;
		String lastImage = "";
		while (System.currentTimeMillis() < end) {
			idle();
			String image = describeImages(GL2JNIActivity.layout);
			if (!image.equals(lastImage)) {
				say("screen shows: " + image);
				lastImage = image;
			}
			Thread.sleep(50);
		}
		idle();
		show(game.get());
		say("login: logged in " + ThirdPartySDKImpl.isLogined() + ", user " + ThirdPartySDKImpl.getUserName());
		say("run ends");
		System.out.flush();
	}

	private static void waitFor(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Stops as soon as the activity is finishing or the time runs out; the last idle runs
		// whatever was posted during the final sleep.
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
		idle();
	}

	/** Robolectric's Activity.getCurrentFocus keeps its own field: give it the window's focused view. */
	private static void focus(Activity activity) {
		shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void say(String line) {
		System.out.println("== " + line);
		System.out.flush();
	}

	/**
	 * The toast and dialog shown are the latest of the whole run, so one toast can print again at
	 * later steps; a dialog prints only while it still shows.
	 */
	private static void show(Activity activity) {
		say("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
		View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		if (content != null)
			printViews(content, "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			AlertDialog alert = (AlertDialog) dialog;
			say("dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage()
					+ " [" + text(alert.getButton(AlertDialog.BUTTON_POSITIVE)) + "] [" + text(alert.getButton(AlertDialog.BUTTON_NEGATIVE)) + "]");
		}
		if (ShadowToast.getTextOfLatestToast() != null)
			say("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.flush();
	}

	private static String text(TextView view) {
		// A missing button prints as empty brackets.
		return view == null ? "" : String.valueOf(view.getText());
	}

	/**
	 * Prints the tree depth first, two more spaces per level; "hidden" covers both INVISIBLE and
	 * GONE.
	 */
	private static void printViews(View view, String indent) {
		String line = indent + view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		if (view instanceof ProgressBar)
			line += " progress " + ((ProgressBar) view).getProgress();
		if (view instanceof ImageView)
			line += ((ImageView) view).getDrawable() == null ? " no image" : " image";
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	/**
	 * Gives one word per direct child, with the drawable's intrinsic size for images, e.g.
	 * "ImageView(image 480x320) View". A null layout gives "", which equals the loop's starting
	 * lastImage, so nothing prints until the layout exists.
	 */
	private static String describeImages(ViewGroup layout) {
		StringBuilder images = new StringBuilder();
		for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			images.append(child.getClass().getSimpleName());
			if (child instanceof ImageView && ((ImageView) child).getDrawable() != null)
				images.append("(image ").append(((ImageView) child).getDrawable().getIntrinsicWidth()).append("x")
						.append(((ImageView) child).getDrawable().getIntrinsicHeight()).append(")");
			images.append(' ');
		}
		return images.toString().trim();
	}
}
