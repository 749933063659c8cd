/*
 * Keeps one context for the whole process: each init call replaces the static field that every
 * instance shares.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.content.Context;

/**
 * Data the game shares with the engine. init keeps the context; doNativeInit sets up the engine's
 * side.
 */
public class DataSharing {
    private static Context context;

    public DataSharing() {
    }

    public static void init(Context context) {
        DataSharing.context = context;
    }

    public native void doNativeInit();
}
