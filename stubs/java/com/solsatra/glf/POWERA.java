// Stand-in for the gamepad maker's controller service glue (com.solsatra.glf.POWERA): follows the activity's lifecycle.
package com.solsatra.glf;

import android.app.Activity;

public class POWERA {

	private static Activity s_activity = null;
	private static boolean s_resumed = false;

	public static void onCreate(Activity activity)
	{
		s_activity = activity;
	}

	public static void onResume()
	{
		s_resumed = true;
	}

	public static void onPause()
	{
		s_resumed = false;
	}

	public static void onDestroy()
	{
		s_resumed = false;
		s_activity = null;
	}
}
