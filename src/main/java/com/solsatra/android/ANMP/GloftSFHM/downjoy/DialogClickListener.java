/*
 * Dialog click listener that, for any button, posts an ExitAppRunnable to the UI thread, which
 * calls ThirdPartyExitAppUtils' exitAllActivities.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
	
	final GameActivity activity;
	
	DialogClickListener(GameActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		activity.runOnUiThread(new ExitAppRunnable(this));
	}
}
