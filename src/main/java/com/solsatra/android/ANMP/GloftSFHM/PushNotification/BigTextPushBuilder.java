/*
 * Produces an expandable notification whose expanded view shows the whole message under the title.
 * It also carries a small app icon, a large icon decoded from the theme icon, and the theme sound.
 * create copies its arguments into the inherited fields before calling build, so contentInfo and
 * autoCancel come from the shared base state. System defaults are requested only when the
 * do-not-disturb check returns false.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.solsatra.android.ANMP.GloftSFHM.R;

public final class BigTextPushBuilder extends PushBuilder
{
    public BigTextPushBuilder(Context context)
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

        // The collapsed view shows the message as a single line of content text. This style gives
        // the expanded view the full message, headed by the same title.
        Notification.BigTextStyle style = new Notification.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(message);
        builder.setStyle(style);

        if (!DontDisturbPolicy.isDontDisturbeTime(context))
        {// turn on DEFAULT system setting when no valid policy to apply
            builder = builder.setDefaults(Notification.DEFAULT_ALL);
        }

        return builder.setLargeIcon(
                BitmapFactory.decodeResource(
                        context.getResources(), PushTheme.getIcon()))
                .setSound(PushTheme.getSound())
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
