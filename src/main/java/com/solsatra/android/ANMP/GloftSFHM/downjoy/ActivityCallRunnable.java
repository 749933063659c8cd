/*
 * Runnable that calls showKeyboard(0, "") on the held GameActivity and discards any Exception it
 * throws.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

final class ActivityCallRunnable implements Runnable {

	final GameActivity activity;
	
	ActivityCallRunnable(GameActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		try {
			activity.showKeyboard(0, "");
		}
		catch(Exception e) {}
	}
	
}
