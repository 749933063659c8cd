/*
 * Uses the current hour in the device's default time zone; the context argument is not read.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.content.Context;

import java.util.Calendar;

public final class DontDisturbPolicy
{
    /**
     * Quiet time is the night, from 22:00 to 8:00 local time.
     */
    public static boolean isDontDisturbeTime(Context context)
    {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // For example, 22:30 and 7:59 are quiet, while 8:00 and 21:59 are not.
        return hour >= 22 || hour < 8;
    }
}
