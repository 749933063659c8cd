// Stand-in for the maker's tracking library (com.solsatra.glotv3.PortingJNIv3): keeps the activity it is started with.
package com.solsatra.glotv3;

import android.app.Activity;

public class PortingJNIv3 {

	private static Activity s_activity = null;

	public static void Init(Activity activity)
	{
		s_activity = activity;
	}
}
