/*
 * Runnable that dismisses the browser's progress dialog if one exists, nulls the field so a later
 * show starts fresh, and then requests garbage collection; any exception is swallowed.
 */
package com.solsatra.android.ANMP.GloftSFHM;

final class ProgressDialogDismisser implements Runnable {
    final InGameBrowser browser;

    ProgressDialogDismisser(InGameBrowser browser) {
        this.browser = browser;
    }

    @Override
    public final void run() {
        try {
            if (this.browser.progressDialog != null) {
                this.browser.progressDialog.dismiss();
            }
            this.browser.progressDialog = null;
            System.gc();
        } catch (Exception e) {
        }
    }
}
