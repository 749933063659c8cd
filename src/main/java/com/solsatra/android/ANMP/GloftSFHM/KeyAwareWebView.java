package com.solsatra.android.ANMP.GloftSFHM;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class KeyAwareWebView extends WebView {
    final InGameBrowser browser;

    public KeyAwareWebView(InGameBrowser browser, Context context) {
        super(context);
        this.browser = browser;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // 19-22 are the D-pad arrows. 96, 97, 99, 100 are gamepad A, B, X, Y, 102 and 103 are L1
        // and R1, and 108 and 109 are start and select.
        switch (event.getKeyCode()) {
            case 19:
            case 20:
            case 21:
            case 22:
            case 96:
            case 97:
            case 99:
            case 100:
            case 102:
            case 103:
            case 108:
            case 109:
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions are not forwarded.
                if (event.getAction() == 0) {
                    this.browser.onKeyDown(event.getKeyCode(), event);
                    break;
                } else if (event.getAction() == 1) {
                    this.browser.onKeyUp(event.getKeyCode(), event);
                    break;
                }
                break;
        }
        // After being forwarded to the browser, the event still reaches the WebView.
        return super.dispatchKeyEventPreIme(event);
    }
}
