/*
 * Static entry points only. InitBridgeLibrary must be called before pop-ups are used: it attaches
 * the activity and layout to the manager that GetInstance returns, then has it create its view.
 * The native methods are implemented by the engine's library.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Link between the pop-ups and the engine: the game hands its layout to PopUpsManager here, and
 * the native methods carry the pop-ups' states, errors and tracked links back to the engine.
 */
public final class PopUpsBridgeClass {
    public static void InitBridgeLibrary(Activity activity, RelativeLayout layout) {
        PopUpsManager.GetInstance().attach(activity, layout);
        PopUpsManager.GetInstance().createView();
    }

    public static native void OnDownloadState(int state);
    public static native void OnErrorMessage(int error);
    public static native void OnViewState(int state);
    public static native void OnAssetTracking(String url);
}
