/*
 * Callback interface with one no-argument method for log line events.
 */
package com.solsatra.android.ANMP.GloftSFHM;

public interface LogLineListener {
    void onLogLine();
}
