/*
 * Produces a notification with a small app icon, a large icon decoded from the theme icon, a
 * ticker that repeats the title, and a tap action. create copies its arguments into the inherited
 * fields and then calls build, so contentInfo and autoCancel come from whatever the shared base
 * state holds at that moment. System default sound, vibration and lights are added only when the
 * do-not-disturb check returns false.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.solsatra.android.ANMP.GloftSFHM.R;

public final class BigIconPushBuilder extends PushBuilder
{
    public BigIconPushBuilder(Context context)
    {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Notification build()
    {
        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentInfo(contentInfo)
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(when)
                .setContentIntent(action)
                .setTicker(title)
                .setAutoCancel(autoCancel);
        // Outside the quiet period the notification takes every system default. Inside it, no
        // defaults are requested.
        if (!DontDisturbPolicy.isDontDisturbeTime(context))
        { // turn on DEFAULT system setting when no valid policy to apply
            builder = builder.setDefaults(Notification.DEFAULT_ALL);
        }

        return builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        PushTheme.getIcon()))
                .getNotification();
    }

    @Override
    public Notification create(String message, String title, int resId, long when, PendingIntent action)
    {
        this.message = message;
        this.title = title;
        this.resId = resId;
        this.when = when;
        this.action = action;

        return build();
    }

}
