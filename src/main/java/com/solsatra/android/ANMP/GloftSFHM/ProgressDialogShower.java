/*
 * Runnable that replaces any current progress dialog with a new cancelable one that has no title
 * and shows the given message, stored in the browser's progressDialog field so the dismisser can
 * clear it.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.ProgressDialog;

final class ProgressDialogShower implements Runnable {
    final InGameBrowser browser;
    final String message;

    ProgressDialogShower(InGameBrowser browser, String message) {
        this.browser = browser;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            this.browser.dismissProgressDialog();
            this.browser.progressDialog = ProgressDialog.show(this.browser, null, this.message);
            this.browser.progressDialog.setCancelable(true);
        } catch (Exception e) {
        }
    }
}
