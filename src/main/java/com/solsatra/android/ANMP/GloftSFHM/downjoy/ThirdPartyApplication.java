/*
 * Application subclass whose onCreate does nothing beyond the base class.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Application;

public class ThirdPartyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
