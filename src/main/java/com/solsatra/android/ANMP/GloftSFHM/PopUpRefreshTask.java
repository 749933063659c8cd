/*
 * Runnable that calls release on the PopUpsManager singleton when run.
 */
package com.solsatra.android.ANMP.GloftSFHM;

final class PopUpRefreshTask implements Runnable {
    PopUpRefreshTask() {
    }

    @Override
    public final void run() {
        PopUpsManager.GetInstance().release();
    }
}
