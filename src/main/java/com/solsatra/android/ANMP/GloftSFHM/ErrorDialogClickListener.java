/*
 * Pressing the load-error dialog's button closes the in-game browser; which button was pressed is
 * not checked.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final ErrorDialogShower parent;

    ErrorDialogClickListener(ErrorDialogShower parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.parent.browser.closeBrowser();
    }
}
