/*
 * Robolectric tests for DecodePack, which copies files out of GamePlayRes.zip into the resource
 * folder and records each one in FileList.txt so that later starts copy only what changed. Each
 * test starts from an empty folder on a mounted card. unpack builds the activity, waits for its
 * worker thread and runs what it posted. The other helpers read back the folder contents and the
 * progress text.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivityStartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.res.AssetManager;
import android.os.*;
import android.view.KeyEvent;
import android.widget.*;

import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.glf.*;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** DecodePack unpacks GamePlayRes.zip into the resource folder; the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class DecodePackTest {
	/**
	 * Kept so that restore can put the resource path back after setResourcePath changes it.
	 */
	private final String oldPath = GL2JNILib.getResourcePath();

	/** The device's pack: GamePlayRes.zip is opened under the name set here. */
	@Implements(value = AssetManager.class, minSdk = 34)
	public static class PackAssets extends ShadowArscAssetManager14 {
		static String pack;

		@Implementation
		protected static long nativeOpenAsset(long ptr, String name, int mode) throws FileNotFoundException {
			return ShadowArscAssetManager10.nativeOpenAsset(ptr, name.equals("GamePlayRes.zip") ? pack : name, mode);
		}
	}

	@Before
	public void device() {
		delete(new File(RES)); // a start run leaves its unpacked resources on the card
		GL2JNILib.setResourcePath(RES); // as GameActivity.shouldRun does before DecodePack loads
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers block counts for the card so that space queries on it return these counts.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
	}

	@After
	public void restore() throws Exception {
		// A static field, cleared so that the next test starts without it.
		DecodePack.loadingView = null;
		GameActivityStartTest.reset(oldPath);
	}

	static DecodePack unpack(Intent intent) throws Exception {
		DecodePack pack = Robolectric.buildActivity(DecodePack.class, intent).setup().get();
		Field worker = DecodePack.class.getDeclaredField("workerThread");
		worker.setAccessible(true);
		((Thread) worker.get(null)).join(10000);
		shadowOf(Looper.getMainLooper()).idle();
		return pack;
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(RES, path).toPath()));
	}

	static String percentText(DecodePack pack) {
		return ((TextView) pack.findViewById(R.id.textView)).getText().toString();
	}

	static String line(String path, int size) {
		// One FileList.txt record: the path, the pack's timestamp, the size, the unpacked file's
		// lastModified, then its length.
		return path + ";1700000000000;" + size + ";" + new File(RES, path).lastModified() + ";" + size + "\n";
	}

	@Test
	public void gameStartUnpacksThePackWithProgressAndGoesOn() throws Exception {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		ShadowActivity.IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
		// GameActivity starts DecodePack for a result under request code 100.
		assertEquals(100, started.requestCode);
		game.pause().stop();
		DecodePack pack = unpack(started.intent);
		assertEquals(DecodePack.STATE_UPDATED, shadowOf(pack).getResultCode());
		int percent = ((ProgressBar) pack.findViewById(R.id.progressBar)).getProgress();
		assertTrue(percent > 0);
		assertEquals(percent + pack.getString(R.string.decode_loadingTitle) + "...", percentText(pack));
		assertEquals("1.0.0\n", read("Version.txt"));
		assertEquals(line("data/readme.txt", 77) + line("gv3/level1.dat", 23), read("FileList.txt"));

		// Back is consumed and only shows the decode_loadingEmm toast.
		assertTrue(pack.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pack.getString(R.string.decode_loadingEmm), ShadowToast.getTextOfLatestToast());

		shadowOf(game.get()).receiveResult(started.intent, DecodePack.STATE_UPDATED, null);
		assertEquals("success", game.get().getSharedPreferences(DecodePack.PREFS_NAME, Context.MODE_PRIVATE)
				.getString("DecodePackResult", null));
		game.restart(); // onStart goes on; onResume would start the splash
		assertNotNull(GL2JNIActivity.view);
	}

	@Test
	public void laterStartsUnpackOnlyChangedOrUnrecordedFilesAndRewriteTheirLines() throws Exception {
		unpack(null);
		// The 7-byte content no longer matches the recorded length of 77, so readme is unpacked
		// again and its line is rewritten.
		write("data/readme.txt", "changed");
		// The level file's date is moved earlier than recorded, yet the file is kept and its old
		// line stays.
		new File(RES, "gv3/level1.dat").setLastModified(1000000000000L);
		String levelLine = read("FileList.txt").split("\n")[1];
		unpack(null);
		assertEquals(1000000000000L, new File(RES, "gv3/level1.dat").lastModified()); // not unpacked again
		assertEquals(line("data/readme.txt", 77) + levelLine + "\n", read("FileList.txt"));

		// Keeping only readme's line leaves the level file unrecorded, so the next run unpacks it
		// and appends its line last.
		write("FileList.txt", read("FileList.txt").split("\n")[0] + "\n");
		unpack(null);
		assertTrue(read("FileList.txt").endsWith("\n" + line("gv3/level1.dat", 23)));

		DecodePack pack = unpack(null); // nothing to do: no progress at all
		assertEquals(DecodePack.STATE_UPDATED, shadowOf(pack).getResultCode());
		// With no file to copy, the progress text stays at 0.
		assertEquals("0" + pack.getString(R.string.decode_loadingTitle) + "...", percentText(pack));
	}

	@Test
	@Config(shadows = PackAssets.class)
	public void aMissingOrEmptyPackFailsAndTheGameExits() throws Exception {
		PackAssets.pack = "FileList.txt"; // not a zip: no entry in it
		// A pack without entries reports STATE_FAILED.
		assertEquals(DecodePack.STATE_FAILED, shadowOf(unpack(null)).getResultCode());

		// A pack that cannot be opened fails the same way; GameActivity then finishes and kills
		// its own process.
		PackAssets.pack = "missing.zip";
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		ShadowActivity.IntentForResult started = shadowOf(game.get()).getNextStartedActivityForResult();
		assertEquals(DecodePack.STATE_FAILED, shadowOf(unpack(started.intent)).getResultCode());
		shadowOf(game.get()).receiveResult(started.intent, DecodePack.STATE_FAILED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.get().isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void versionNeedsUpdateWithoutFileOnBlankLineOrOtherVersion() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(DecodePack.isVersionNeedUpdate(RES, context));
		// Only a first line of 1.0.0, the version the pack writes, counts as current; a leading
		// blank line means the file needs an update.
		for (String v : new String[] { "\n1.0.0\n", "1.0.0\n", "0.9.0\n" }) {
			write("Version.txt", v);
			assertEquals(!v.startsWith("1.0.0"), DecodePack.isVersionNeedUpdate(RES, context));
		}
	}

	@Test
	public void updateSizeSumsListedSizesOfMissingUnrecordedOrChangedFiles() throws Exception {
		// With no FileList.txt yet and no assets listed, the result is -1.
		assertEquals(-1, DecodePack.getFileListUpdateSize(RES, null, new ArrayList()));
		long t = 1700000000000L, lm = 1600000000000L;
		for (String name : "same unrecorded longer far newer gv3/any".split(" ")) {
			write(name, "abc");
			new File(RES, name).setLastModified(lm);
		}
		// asset list path;timestamp;size, each size a bit, so the sum tells which files count
		List assets = new ArrayList();
		DecodePack.getResFileProps(new ByteArrayInputStream(("same;T;1\nmissing;T;2\nunrecorded;T;4\nlonger;T;8\n"
				+ "far;T;16\nnewer;U;32\ngv3/any;T;64\nempty;T;0\n").replace("U", "" + (t + 1001)).replace("T", "" + t)
				.getBytes()), new HashMap(), assets);
		// record path;timestamp;size;lastModified;length: same is 1000 ms off both ways, far 1001
		write("FileList.txt", ("same;S;1;M;3\nmissing;T;2;L;3\nlonger;T;8;L;2\n"
				+ "far;T;16;N;3\nnewer;T;32;L;3\ngv3/any;0;0;0;0\n").replace("S", "" + (t - 1000))
				.replace("M", "" + (lm + 1000)).replace("N", "" + (lm - 1001)).replace("L", "" + lm)
				.replace("T", "" + t));
		// The counted files: missing is recorded but absent, unrecorded has no record, longer was
		// recorded at 2 bytes, far's file is 1001 ms newer than its record, and newer's pack
		// timestamp is 1001 ms later. same stays within 1000 ms, and gv3/any is left out although
		// every field of its record differs.
		assertEquals(2 + 4 + 8 + 16 + 32 + 1, DecodePack.getFileListUpdateSize(RES, null, assets)); // empty counts 1
		// With no map passed, nothing is deleted.
		assertTrue(new File(RES, "longer").exists());

		Map needed = new HashMap();
		assertEquals(63, DecodePack.getFileListUpdateSize(RES, needed, assets));
		// When a map is given, it receives the needed paths, and a stale existing file such as
		// longer is deleted while same is kept.
		assertEquals(new HashSet(List.of("missing", "unrecorded", "longer", "far", "newer", "empty")), needed.keySet());
		assertFalse(new File(RES, "longer").exists());
		assertTrue(new File(RES, "same").exists());
	}
}
