/*
 * Init must run before other push code reads the context. Only the application context is kept, so
 * the activity itself is not held.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the game's context for the push notification code.
 */
public final class SimplifiedAndroidUtils
{
    static Context context;

    public static void Init(Activity activity)
    {
        context = activity.getApplicationContext();
    }
}
