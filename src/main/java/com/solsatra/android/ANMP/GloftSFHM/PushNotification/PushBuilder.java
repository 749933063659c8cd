/*
 * The base sets only the context. The other fields stay null, zero or false until a subclass fills
 * them.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

// base of the push notification builders: holds what they read, each cooks its own Notification

public abstract class PushBuilder
{
    protected Context context;

    protected String title;

    protected String message;

    protected String contentInfo;

    protected long when;

    protected PendingIntent action;

    protected int resId;

    protected boolean autoCancel;

    public PushBuilder(Context context)
    {
        this.context = context;
    }

    public abstract Notification build();

    /**
     * Takes message before title, the reverse of the field order, so a call that swaps them still
     * compiles.
     */
    public abstract Notification create(String message, String title, int resId, long when,
            PendingIntent action);
}
