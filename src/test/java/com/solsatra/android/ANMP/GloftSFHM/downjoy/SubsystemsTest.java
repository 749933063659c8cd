/*
 * Checks what GameActivity's first resume with current resources sets up. It flips each once-only
 * static flag named in ONCE and adds one analytics session. It keeps the decor view in immersive
 * mode. A second activity must find SendInfo, DataSharing and PortingJNIv3 still bound to the
 * first. Before each test, the flags are saved and cleared and any real game folder is moved
 * aside. The card then gets one-byte files for every asset in FileList.txt, plus a matching list
 * and Version.txt. After each test, all of this is undone and the static instances are cleared.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;

import com.solsatra.android.ANMP.GloftSFHM.DataSharing;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Tracking;
import com.solsatra.android.ANMP.GloftSFHM.SendInfo;
import com.solsatra.android.ANMP.GloftSFHM.utils.GoogleAnalyticsTracker;
import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glotv3.PortingJNIv3;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** The first ready resume sets the subsystems up once; launch tracking, analytics, immersive mode. */
@RunWith(RobolectricTestRunner.class)
public class SubsystemsTest {
	/**
	 * Names of static boolean fields on GameActivity, read and set by reflection; renaming one
	 * fails the test at getDeclaredField.
	 */
	private static final String[] ONCE = { "sendInfoInitialized", "deviceInitialized", "sUtilsInitialized",
			"simplifiedUtilsInitialized", "portingInitialized", "dataSharingInitialized", "launchTracked" };
	private final File dir = new File("/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.downjoy");
	/**
	 * Holds an existing game folder during the test; when none exists, both renames simply do
	 * nothing.
	 */
	private final File saved = new File(dir.getPath() + ".saved");
	private final Map<String, Object> kept = new HashMap<>();

	/**
	 * setAccessible reaches private fields; they are read with a null owner because they are
	 * static.
	 */
	private static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static Object get(Class<?> owner, String name) throws Exception {
		return field(owner, name).get(null);
	}

	private static Object flags() throws Exception {
		return get(Tracking.class, "flags");
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	/** A first start in the process, with the resources current as DecodePack leaves them. */
	@Before
	public void currentResources() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (String name : ONCE) {
			kept.put(name, get(GameActivity.class, name));
			field(GameActivity.class, name).set(null, false);
		}
		dir.renameTo(saved);
		StringBuilder list = new StringBuilder();
		BufferedReader assets = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open("FileList.txt")));
		// Each asset line gets the written file's modification time and "1" appended, e.g.
		// "a.dat;..." becomes "a.dat;...;<mtime>;1"; the path is the first field.
		for (String line; (line = assets.readLine()) != null;) {
			File file = new File(dir, line.split(";")[0]);
			write(file, "x");
			list.append(line).append(';').append(file.lastModified()).append(";1\n");
		}
		write(new File(dir, "FileList.txt"), list.toString());
		write(new File(dir, "Version.txt"), "1.0.0\n");
	}

	@After
	public void restore() throws Exception {
		for (Map.Entry<String, Object> flag : kept.entrySet())
			field(GameActivity.class, flag.getKey()).set(null, flag.getValue());
		// Reverse order deletes children before their parents, so every directory is empty when
		// its turn comes.
		Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
		saved.renameTo(dir);
		GameActivity.instance = null;
		GL2JNIActivity.instance = null;
		GL2JNIActivity.view = null;
		GL2JNIActivity.layout = null;
	}

	private static ActivityController<GameActivity> start() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		// Runs the work posted during setup before focus is copied.
		shadowOf(getMainLooper()).idle();
		// Robolectric's Activity keeps its own focus: give it the window's
		shadowOf(game.get()).setCurrentFocus(game.get().getWindow().getCurrentFocus());
		return game;
	}

	/**
	 * Clears the flags as the system does when the bars return, then reports what the activity set
	 * in reply: the immersive flags while resumed, 0 once stopped.
	 */
	private static int barsReturn(View decor) {
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		return decor.getSystemUiVisibility();
	}

	@Test
	public void firstReadyResumeSetsUpOnceAndTheActivityStaysImmersive() throws Exception {
		// The counter is static across tests, so it is checked relative to its starting value.
		int sessions = (Integer) get(GoogleAnalyticsTracker.class, "startedActivities");
		ActivityController<GameActivity> first = start();
		GameActivity game = first.get();
		for (String name : ONCE)
			assertEquals(name, true, get(GameActivity.class, name));
		assertEquals(sessions + 1, get(GoogleAnalyticsTracker.class, "startedActivities"));

		View decor = game.getWindow().getDecorView();
		int immersive = decor.getSystemUiVisibility();
		int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		// Both bits are masked, since other flags may be set alongside them.
		assertEquals(hidden, immersive & hidden);
		assertEquals(immersive, barsReturn(decor));

		first.pause().stop();
		// Stopping takes the session back off the counter.
		assertEquals(sessions, get(GoogleAnalyticsTracker.class, "startedActivities"));
		assertEquals(0, barsReturn(decor));

		Robolectric.buildActivity(GameActivity.class).setup();
		assertSame(game, get(SendInfo.class, "context")); // set up by the first only
		assertSame(game, get(DataSharing.class, "context"));
		assertSame(game, get(PortingJNIv3.class, "s_activity"));
	}

	/** Tracking's flags: 1 (stopped) makes the next regained focus a launch, 16 (focus lost) does not. */
	@Test
	public void aReturnFromTheBackgroundIsALaunchAFocusLossIsNot() throws Exception {
		ActivityController<GameActivity> game = start();
		assertEquals(0, flags());
		game.windowFocusChanged(false);
		assertEquals(16, flags());
		game.windowFocusChanged(true);
		assertEquals(0, flags());
		game.windowFocusChanged(false).pause().stop();
		// 17 = 16 | 1: focus lost, then stopped.
		assertEquals(17, flags());
		game.restart().start().resume().windowFocusChanged(true);
		assertEquals(0, flags());
	}
}
