/*
 * One flags value is kept across calls, and onLaunchGame always clears it, so each stop counts as
 * at most one launch.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

/**
 * Counts the game's launches for the engine's tracking. The flags say how the game left the
 * foreground: 1 stopped (gone to the background), 16 lost the focus only, 17 both (the state before
 * the first launch). onLaunchGame counts a launch only when the game was stopped since the last
 * call, so regaining the focus alone is not a launch.
 */
public class Tracking {
    private static final int FLAG_STOPPED = 1;
    private static int flags = 0;

    public static void init() {
        flags = 0;
    }

    // Flags add up, since the focus loss and the stop may come in either order.
    public static void setFlag(int flag) {
        flags |= flag;
    }

    public static void onLaunchGame(int type) {
        // For example, flags 16 (focus lost only) skips the native call, while 1 or 17 reports the
        // launch.
        if ((flags & FLAG_STOPPED) != 0) {
            nativeOnLaunchGame(type);
        }
        flags = 0;
    }

    private static native void nativeOnLaunchGame(int type);
}
