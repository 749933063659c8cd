/*
 * activityStart and activityStop must come in pairs. The activity argument is never read, and a
 * stop with no matching start makes the count negative.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

import android.app.Activity;
import android.content.Context;

/**
 * The analytics session state: the context it was set up with and the activities started and not
 * yet stopped. The session is active while that count is above zero. No analytics service is sent
 * anything.
 */
public final class GoogleAnalyticsTracker {

	private static Context context;
	private static int startedActivities = 0;

	public static void Init(Context context) {
		GoogleAnalyticsTracker.context = context;
	}

	public static void activityStart(Activity activity) {
		startedActivities++;
	}

	public static void activityStop(Activity activity) {
		startedActivities--;
	}
}
