/*
 * Reads every identifier once, on the first getter call or an explicit init, and caches them in
 * static fields shared by the whole process. Each getter checks initialized first, so callers
 * never need to call init themselves. The GLDID is a name-based UUID, so it stays the same as long
 * as the Android id, maker and model do.
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.UUID;

/**
 * The device's identifiers, read from the platform through SUtils' context. A value the platform
 * refuses or does not have is empty.
 */
public class Device {
    private static boolean initialized = false;
    private static String imei;
    private static String hdidfv;
    private static String gldid;
    private static String userAgent;

    public static void init() {
        Context context = SUtils.getContext();
        // Reset first, so a refused permission leaves the value empty and not stale.
        imei = "";
        // Without the phone-state permission getDeviceId throws SecurityException, and the IMEI
        // stays empty.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = emptyIfNull(telephonyManager.getDeviceId());
        } catch (SecurityException e) {
        }
        hdidfv = emptyIfNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        // The device id built from the Android id and the hardware's names.
        gldid = UUID.nameUUIDFromBytes((hdidfv + Build.MANUFACTURER + Build.MODEL).getBytes()).toString();
        // The platform's HTTP user-agent system property, or empty when it is not set.
        userAgent = emptyIfNull(System.getProperty("http.agent"));
        // Set last, so if any step above throws, the next getter runs init again.
        initialized = true;
    }

    private static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    public static String getDeviceIMEI() {
        if (!initialized) {
            init();
        }
        return imei;
    }

    // The Android id.
    public static String getHDIDFV() {
        if (!initialized) {
            init();
        }
        return hdidfv;
    }

    public static String getGLDID() {
        if (!initialized) {
            init();
        }
        return gldid;
    }

    public static String getUserAgent() {
        if (!initialized) {
            init();
        }
        return userAgent;
    }

    public static String retrieveDeviceCountry() {
        // Not cached. It is read from the current default locale on every call and is empty when
        // the locale has no country.
        return Locale.getDefault().getCountry();
    }
}
