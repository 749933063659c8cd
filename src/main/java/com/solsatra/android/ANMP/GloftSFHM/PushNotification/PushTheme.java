/*
 * A fixed look for notifications: the package's own icon, and the user's default notification
 * sound read through the settings URI.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.net.Uri;
import android.provider.Settings;

import com.solsatra.android.ANMP.GloftSFHM.R;

public final class PushTheme
{
    public static int getIcon()
    {
        return R.drawable.notification_icon;
    }

    public static Uri getSound()
    {
        return Settings.System.DEFAULT_NOTIFICATION_URI;
    }
}
