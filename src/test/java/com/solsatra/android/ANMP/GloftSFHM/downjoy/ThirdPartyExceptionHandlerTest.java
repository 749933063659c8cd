/*
 * Installs ThirdPartyExceptionHandler as the launcher does, then throws from a plain thread. The
 * test checks the exit code 0 through GameActivityStartTest.exitCode, the crash folder's name
 * pattern, and a single log holding the version, the device model and the stack trace. The finally
 * block restores the default handler and time zone. It also deletes the topmost folder the run
 * created.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** An uncaught exception after the start writes the crash log into the run's crash folder, then exits. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyExceptionHandlerTest {
	@Test
	public void uncaughtExceptionWritesTheCrashLogThenExits() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File data = new File("/sdcard/Android/data/" + app.getPackageName());
		GameActivityStartTest.delete(data); // a fresh install: the app's folder is not there yet
		// Walks up to the highest missing ancestor, so cleanup deletes exactly what the run
		// created; if only /sdcard exists, created ends as /sdcard/Android.
		File created = data;
		while (!created.getParentFile().exists())
			created = created.getParentFile();
		Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Saved so the finally block leaves the JVM's default zone as it was.
		TimeZone zone = TimeZone.getDefault();
		// What the launcher does at a process's first launch.
		ThirdPartyExitAppUtils.getInstance().recordStartTime();
		ThirdPartyExceptionHandler.getInstance().install(app);
		File dir = new File(ThirdPartyExitAppUtils.getInstance().getCrashLogDir());
		// The exception is uncaught on a new thread, so it reaches the default handler installed
		// above.
		Thread game = new Thread(() -> {
			throw new IllegalStateException("engine lost");
		});
		try {
			assertEquals(Integer.valueOf(0), GameActivityStartTest.exitCode(() -> {
				game.start();
				// The exit happens on the game thread; its code is still recorded, and join waits
				// at most 5 s for it.
				game.join(5000);
			}));
			// The name must be four digits, then five dash-and-two-digit groups, then "_crashLog".
			assertTrue(dir.getName(), dir.getName().matches("\\d{4}(-\\d\\d){5}_crashLog"));
			File[] logs = dir.listFiles();
			assertEquals(1, logs.length);
			String log = new String(Files.readAllBytes(logs[0].toPath()));
			assertTrue(log, log.contains("versionName = 1.0.0\n") && log.contains("MODEL = " + Build.MODEL + "\n")
					&& log.contains("java.lang.IllegalStateException: engine lost\n\tat "));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
			TimeZone.setDefault(zone);
			GameActivityStartTest.delete(created);
		}
	}
}
