/*
 * Must run on the UI thread because it touches the dialog. The manager's progressDialog field is
 * the shared state, and null means no dialog is shown.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.ProgressDialog;

/**
 * Posted to the UI thread: shows the manager's progress dialog with the message, or dismisses it
 * and clears the field.
 */
final class PopUpsProgressTask implements Runnable {
    final PopUpsManager manager;
    final boolean show;
    final String message;

    PopUpsProgressTask(PopUpsManager manager, boolean show, String message) {
        this.manager = manager;
        this.show = show;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.show) {
            // A second show reuses the open dialog and only changes its text, so shows never stack
            // dialogs.
            if (this.manager.progressDialog == null) {
                this.manager.progressDialog = ProgressDialog.show(this.manager.activity, null, this.message);
            } else {
                this.manager.progressDialog.setMessage(this.message);
            }
        } else if (this.manager.progressDialog != null) {
            this.manager.progressDialog.dismiss();
            this.manager.progressDialog = null;
        }
    }
}
