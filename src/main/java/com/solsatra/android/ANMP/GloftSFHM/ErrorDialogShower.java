/*
 * Runnable posted after a page load error: it hides the web view and shows a one-button alert, and
 * both the button and a cancel close the browser.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

final class ErrorDialogShower implements Runnable {
    final BrowserWebViewClient parent;
    final WebView webView;

    ErrorDialogShower(BrowserWebViewClient parent, WebView webView) {
        this.parent = parent;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // Hides the failed page while the dialog is open.
        this.webView.setVisibility(View.INVISIBLE);
        try {
            // The label and the message are resource ids from the browser's buttonLabels and
            // messages arrays, both picked by the shared InGameBrowser.stringIndex.
            AlertDialog errorDialog = new AlertDialog.Builder(this.parent.browser).setPositiveButton(this.parent.browser.getString(this.parent.browser.buttonLabels[InGameBrowser.stringIndex]), new ErrorDialogClickListener(this)).setOnCancelListener(new ErrorDialogCancelListener(this)).setMessage(this.parent.browser.getString(this.parent.browser.messages[InGameBrowser.stringIndex])).create();
            // Touches outside cannot dismiss the dialog, so the user can only leave through the
            // button or a cancel, and both close the browser.
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
        } catch (Exception e) {
        }
    }
}
