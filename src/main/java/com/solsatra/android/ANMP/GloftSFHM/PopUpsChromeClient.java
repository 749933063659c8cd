/*
 * Overrides nothing; it only stores, in owner, the component it serves.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the pop-up WebView. It keeps the platform's default behaviour.
 */
final class PopUpsChromeClient extends WebChromeClient {
    final PopUpsViewComponent owner;

    PopUpsChromeClient(PopUpsViewComponent owner) {
        this.owner = owner;
    }
}
