package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

// this is for cooking the basic (and default) Push Notification with icon, title, text and action

public final class BasicPushBuilder extends PushBuilder
{

    public BasicPushBuilder(Context context)
    {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Notification build()
    {

        // This uses the deprecated constructor and setLatestEventInfo, hence the suppression. The
        // title doubles as ticker text.
        Notification notification = new Notification(
                PushTheme.getIcon(), title,
                when);

        notification.setLatestEventInfo(context, title, message,
                action);

        // OR-ing keeps any flags already set. Auto-cancel dismisses the notification when it is
        // tapped.
        if (autoCancel)
        {
            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        }

        // Default sound, vibration and lights are added only outside the do-not-disturb window.
        if (!DontDisturbPolicy.isDontDisturbeTime(context))
        { // turn on DEFAULT system setting when no valid policy to apply
            notification.defaults = notification.defaults | Notification.DEFAULT_ALL;
        }

        return notification;
    }

    /**
     * Every field is stored before build() runs, because build() reads them. resId is stored but
     * build() does not read it.
     */
    @Override
    public Notification create(String message, String title, int actionWhenTappedResId,
            long when, PendingIntent actionWhenTapped)
    {
        this.message = message;
        this.title = title;
        this.resId = actionWhenTappedResId;
        this.when = when;
        this.action = actionWhenTapped;

        return build();
    }

}
