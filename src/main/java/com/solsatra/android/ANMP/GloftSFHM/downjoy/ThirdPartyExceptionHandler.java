/*
 * Singleton that, once installed, becomes the default uncaught-exception handler for every thread
 * and hands the crash to ThirdPartyExitAppUtils. install must run before any crash, because saving
 * the log reads the package manager from the stored context.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.content.Context;

public class ThirdPartyExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static ThirdPartyExceptionHandler instance = new ThirdPartyExceptionHandler();
	private Context context = null;

	private ThirdPartyExceptionHandler() {
	}

	public final void install(Context context) {
		this.context = context;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	// Writes a crash log, then closes all tracked activities and exits the process.
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ThirdPartyExitAppUtils.getInstance().saveCrashLog(this.context, ex);
		try {
			// An interrupt here only prints its trace; the exit still follows.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ThirdPartyExitAppUtils.getInstance().exitAllActivities();
	}

	private static boolean handleException() {
		return true;
	}

	public static ThirdPartyExceptionHandler getInstance() {
		return instance;
	}
}
