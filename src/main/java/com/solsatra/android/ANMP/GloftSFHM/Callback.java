/*
 * Callback interface with a single event method that takes no arguments.
 */
package com.solsatra.android.ANMP.GloftSFHM;

public interface Callback {
    void onEvent();
}
