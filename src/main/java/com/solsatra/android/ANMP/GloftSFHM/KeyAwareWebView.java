/*
 * WebView that passes D-pad and gamepad key events to the InGameBrowser activity before the input
 * method sees them, and then still runs normal WebView dispatch.
 */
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
        // Only the twelve listed key codes are forwarded; any other key goes straight to the
        // default WebView handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_BUTTON_A:
            case KeyEvent.KEYCODE_BUTTON_B:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_START:
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                // Other actions are not forwarded.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    this.browser.onKeyDown(event.getKeyCode(), event);
                    break;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    this.browser.onKeyUp(event.getKeyCode(), event);
                    break;
                }
                break;
        }
        // Runs for every key, forwarded or not, so forwarding never consumes the event.
        return super.dispatchKeyEventPreIme(event);
    }
}
