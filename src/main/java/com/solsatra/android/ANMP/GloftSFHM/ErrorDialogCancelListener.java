/*
 * Cancelling the load-error dialog closes the in-game browser, which this listener reaches through
 * the shower and its web view client.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.content.DialogInterface;

final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {
    final ErrorDialogShower parent;

    ErrorDialogCancelListener(ErrorDialogShower parent) {
        this.parent = parent;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.parent.parent.browser.closeBrowser();
    }
}
