/*
 * Checks how GameActivity's start depends on the card. An unmounted card ends at a quit dialog,
 * and a mounted card with no free blocks ends at a no-space dialog. Resources already current on
 * the card let the engine start. The static helpers here are shared with other tests: delete
 * clears the card folder, reset clears the static state GameActivity, GL2JNIActivity and
 * ThirdPartyExitAppUtils keep within one JVM, and exitCode turns System.exit into a returned code.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNILib;

import java.io.File;
import java.lang.reflect.*;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** GameActivity's start checks. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {
	static final String RES = "/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy";
	/**
	 * Captured when the test instance is built, before the test runs, so restore can put the
	 * earlier path back.
	 */
	private final String oldPath = GL2JNILib.getResourcePath();

	@Before
	public void emptyCard() {
		delete(new File(RES)); // a start run leaves its unpacked resources on the card
		SUtils.setContext(null); // as in a new process
	}

	@After
	public void restore() throws Exception {
		reset(oldPath);
	}

	static void reset(String oldPath) throws Exception {
		GL2JNILib.setResourcePath(oldPath);
		GameActivity.instance = null;
		GL2JNIActivity.instance = null;
		GL2JNIActivity.view = null;
		GL2JNIActivity.layout = null;
		// Clears every static boolean of GameActivity by reflection, so once-only flags added
		// later are reset without naming them here.
		for (Field f : GameActivity.class.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && f.getType() == boolean.class) {
				f.setAccessible(true);
				f.setBoolean(null, false);
			}
		// The singleton's activities list is emptied so activities from an earlier test don't stay
		// in it.
		Field list = ThirdPartyExitAppUtils.class.getDeclaredField("activities");
		list.setAccessible(true);
		((List) list.get(ThirdPartyExitAppUtils.getInstance())).clear();
		delete(new File(RES));
	}

	public static void delete(File f) {
		// listFiles gives null for a plain file or a missing path, so the recursion stops there;
		// deleting a missing path just returns false.
		File[] children = f.listFiles();
		if (children != null)
			for (File c : children)
				delete(c);
		f.delete();
	}

	/** A step that may end in System.exit. */
	public interface Action {
		void run() throws Exception;
	}

	/** Runs the action with System.exit turned into a SecurityException; returns the exit code, or null. */
	public static Integer exitCode(Action action) throws Exception {
		// A one-element array, because the anonymous SecurityManager can capture only effectively
		// final locals.
		Integer[] code = new Integer[1];
		System.setSecurityManager(new SecurityManager() {
			// An empty check allows everything else, so only exits are intercepted.
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				// The array is shared, so an exit called on any thread is recorded here, not only
				// one on the calling thread.
				code[0] = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
		} catch (SecurityException exited) {
		} finally {
			// The manager is removed even when the action throws some other exception, which then
			// propagates.
			System.setSecurityManager(null);
		}
		// Null means the action returned without calling exit.
		return code[0];
	}

	static void write(String path, String text) throws Exception {
		File f = new File(RES, path);
		// Creates nested folders for paths like "data/readme.txt".
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
	}

	static AlertDialog assertDialog(GameActivity game, int message) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.dialog_title_error), shadowOf(d).getTitle());
		assertEquals(game.getString(message), shadowOf(d).getMessage());
		assertEquals(game.getString(R.string.button_quit), d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		return d;
	}

	@Test
	public void noCardOrNoSpaceStopsAtADialogAndCurrentResourcesGoOn() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		AlertDialog d = assertDialog(game, R.string.no_sd_card_message);
		// Back while the dialog shows only brings the loading toast; the dialog stays, and its
		// button is clicked next.
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game.getString(R.string.decode_loadingEmm), ShadowToast.getTextOfLatestToast());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click only queues the quit; idling the looper runs it, and the exit with code 0 is
		// caught.
		assertEquals(Integer.valueOf(0), exitCode(shadowOf(Looper.getMainLooper())::idle));
		assertTrue(game.isFinishing());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // StatFs: no free blocks
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertDialog(game, R.string.no_space_message);
		// No activity is started while space is lacking.
		assertNull(shadowOf(game).getNextStartedActivity());

		write("Version.txt", "1.0.0\n");
		write("data/readme.txt", "text");
		write("gv3/level1.dat", "");
		// Each FileList entry has five ';' fields; the fourth takes the file's real modification
		// time, so the entry matches the file as written on the card.
		write("FileList.txt", "data/readme.txt;1700000000000;77;" + new File(RES, "data/readme.txt").lastModified()
				+ ";4\ngv3/level1.dat;0;0;0;0\n");
		Robolectric.buildActivity(GameActivity.class).create().start(); // resume would start the splash
		assertNotNull(GL2JNIActivity.view); // the engine started and made the game view
	}
}
