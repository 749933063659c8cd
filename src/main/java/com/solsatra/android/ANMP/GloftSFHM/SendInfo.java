/*
 * One static field; each setContext call replaces the context for the whole process.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.content.Context;

/**
 * Keeps the context that info sent from the game is read through.
 */
public class SendInfo {
    private static Context context;

    public static void setContext(Context context) {
        SendInfo.context = context;
    }
}
