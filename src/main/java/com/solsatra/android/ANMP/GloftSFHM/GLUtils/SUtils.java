/*
 * Keeps one process-wide context that Device and the other helpers read. setContext must run
 * before any other method, because each of them reads the context field. The folder, preference
 * and toast helpers all work through that context.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;

/**
 * Shared helpers: the context the game's helpers read through, the game's folder on external
 * storage, free space, preferences and the toast shown when back is refused.
 */
public class SUtils {
    private static Context context;

    public static void setContext(Context context) {
        SUtils.context = context;
    }

    public static Context getContext() {
        return context;
    }

    // Makes sure the game's folder exists.
    public static void init() {
        // mkdirs also creates missing parent folders and does nothing when the folder already
        // exists. Its result is not checked.
        new File(getSDFolder()).mkdirs();
    }

    // The folder GameActivity hands the engine as its resource path.
    public static String getSDFolder() {
        // A fixed path under /sdcard named after the package. For example, package com.x gives
        // /sdcard/Android/data/com.x.
        return "/sdcard/Android/data/" + context.getPackageName();
    }

    // Free space at the path, in MB.
    public static float getFreeSpace(String path) {
        StatFs statFs = new StatFs(path);
        // Dividing by 1048576 (1024×1024) turns bytes into MB. For example, 52428800 free bytes
        // gives 50.0.
        return statFs.getAvailableBytes() / 1048576f;
    }

    public static void setPreference(String key, String value, String prefsName) {
        // commit writes to disk synchronously on the calling thread.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void showCantGoBackPopup(final String message, final int duration) {
        // A toast needs a looper thread, so it is posted to the main thread, and any thread may
        // call this method.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, duration).show();
            }
        });
    }
}
