/*
 * The caller reads the old visibility before posting, so the engine hears about real changes only.
 * For example, a show with oldVisibility GONE is reported, and a show with VISIBLE is not.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.view.View;

/**
 * Posted to the UI thread by loadPopUp: shows or hides the component's WebView and, when its
 * visibility changes, reports the view state to the engine.
 */
final class PopUpsVisibilityTask implements Runnable {
    final PopUpsViewComponent component;
    final boolean show;
    final int oldVisibility;

    PopUpsVisibilityTask(PopUpsViewComponent component, boolean show, int oldVisibility) {
        this.component = component;
        this.show = show;
        this.oldVisibility = oldVisibility;
    }

    @Override
    public final void run() {
        // Hiding uses GONE, not INVISIBLE, so the view takes no layout space. An old value of
        // INVISIBLE therefore always counts as a change.
        int visibility = this.show ? View.VISIBLE : View.GONE;
        this.component.webView.setVisibility(visibility);
        if (visibility != this.oldVisibility) {
            PopUpsBridgeClass.OnViewState(this.component.getViewState());
        }
    }
}
