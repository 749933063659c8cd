// Stand-in for the gamepad maker's controller service glue (com.solsatra.glf.POWERA): the activity's
// lifecycle calls it makes; with no controller service on this machine there is nothing to follow.
package com.solsatra.glf;

import android.app.Activity;

public class POWERA {

	public static void onCreate(Activity activity)
	{
	}

	public static void onResume()
	{
	}

	public static void onPause()
	{
	}

	public static void onDestroy()
	{
	}
}
