/*
 * Dialog key listener that answers a Back key press with a short popup whose text comes from a
 * string resource.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftSFHM.R;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	
	final GameActivity activity;
	
	BackKeyListener(GameActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN shows the popup once per press instead of again on the matching
		// ACTION_UP.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			SUtils.showCantGoBackPopup(activity.getString(R.string.decode_loadingEmm), Toast.LENGTH_SHORT);
		}
		// Returning false leaves every key unconsumed, so the dialog's own key handling still
		// runs.
		return false;
	}
}
