/*
 * Activity that registers itself in the exit list, then either starts GameActivity or finishes at
 * once. The first pass in a process, gated by the exit-requested flag, clears old crash logs,
 * fixes the time zone, records the start time and installs the crash handler, so later crash logs
 * go under a folder named from that start time.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RootActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThirdPartyExitAppUtils.getInstance().addActivity(this);
		if (GameActivity.instance == null) {
			if (!ThirdPartyExitAppUtils.getInstance().isExitRequested()) {
				ThirdPartyExitAppUtils.getInstance().clearCrashLogs();
				// The return value is unused; the call runs for its side effect of setting the
				// default time zone before recordStartTime formats the time.
				ThirdPartyExitAppUtils.formatTime(System.currentTimeMillis());
				ThirdPartyExitAppUtils.getInstance().recordStartTime();
				ThirdPartyExceptionHandler.getInstance().install(getApplicationContext());
				ThirdPartyExitAppUtils.getInstance().setExitRequested(true);
			}
			Intent i = new Intent();
			i.setClassName(getPackageName(), getPackageName() + ".GameActivity");
			startActivity(i);
			// Returns without finish, so this activity stays in the exit list until it is
			// destroyed.
			return;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		ThirdPartyExitAppUtils.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
