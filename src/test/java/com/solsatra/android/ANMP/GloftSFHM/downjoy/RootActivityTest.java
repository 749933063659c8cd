/*
 * Builds RootActivity twice in one process. The first launch starts GameActivity by component name
 * and installs ThirdPartyExceptionHandler as the JVM's default uncaught handler. It also marks
 * exit as requested in ThirdPartyExitAppUtils. Once a GameActivity has been built, a second launch
 * starts nothing and only finishes itself. The default handler is saved before and restored after
 * the test, because the launcher replaces it for the whole process.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The launcher opens the game once per process, and only closes itself while the game runs. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {
	private Thread.UncaughtExceptionHandler jvmHandler;

	@Before
	public void mountCard() {
		jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void restore() {
		Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
		GameActivity.instance = null;
	}

	@Test
	public void launchOpensTheGameAndASecondLaunchOnlyClosesItself() {
		RootActivity first = Robolectric.buildActivity(RootActivity.class).setup().get();
		Intent started = shadowOf(first).getNextStartedActivity();
		// The component is compared by class name built from the package name.
		assertEquals(first.getPackageName() + ".GameActivity", started.getComponent().getClassName());
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ThirdPartyExceptionHandler);
		assertTrue(ThirdPartyExitAppUtils.getInstance().isExitRequested());

		// Building the activity, without any lifecycle call, is enough here for the second launch
		// to behave as with a running game.
		Robolectric.buildActivity(GameActivity.class, started);
		RootActivity second = Robolectric.buildActivity(RootActivity.class).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());
		assertTrue(second.isFinishing());
	}
}
