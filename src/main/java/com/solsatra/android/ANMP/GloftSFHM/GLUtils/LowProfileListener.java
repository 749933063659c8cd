/*
 * Sets the decor view's immersive flags, and a visibility listener applies them again whenever the
 * bars come back. Call registerListener and unRegisterListener as a pair for each activity,
 * because the listener holds a reference to the activity.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import android.app.Activity;
import android.view.View;

/**
 * Keeps the game immersive: the system bars are hidden, and put away again whenever they come back.
 */
public class LowProfileListener {
    /**
     * Sticky immersive mode: a swipe brings the bars back, and they hide again by themselves. The
     * layout flags keep the content sized as if the bars were absent, so it does not jump.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void makeActivityImmersive(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    public static void registerListener(final Activity activity) {
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Only the fullscreen bit is checked. When it is cleared the bars are
                        // showing, so all the flags are set again.
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            makeActivityImmersive(activity);
                        }
                    }
                });
    }

    public static void unRegisterListener(Activity activity) {
        // Passing null removes the listener, which would otherwise keep the activity reachable.
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }
}
