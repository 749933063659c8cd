/*
 * Runnable, posted by DialogClickListener, that calls exitAllActivities on the
 * ThirdPartyExitAppUtils instance.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

final class ExitAppRunnable implements Runnable {
	
	final DialogClickListener owner;
	
	ExitAppRunnable(DialogClickListener owner){
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		ThirdPartyExitAppUtils.getInstance().exitAllActivities();
	}
}
