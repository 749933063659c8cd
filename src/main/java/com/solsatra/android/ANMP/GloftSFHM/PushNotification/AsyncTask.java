/*
 * Not the platform AsyncTask. postResult may be called from any thread and always delivers the
 * result on the main looper.
 */
package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.os.Handler;
import android.os.Looper;

/**
 * A task whose result is computed by a subclass (see TaskBundleRunnable) and handed to a
 * TaskCompletionRunnable on the main thread.
 */
abstract class AsyncTask
{
    /**
     * volatile, so a write on one thread is seen by the others.
     */
    volatile boolean cancelled;

    abstract int computeResult();

    final void postResult(int result)
    {
        new Handler(Looper.getMainLooper()).post(new TaskCompletionRunnable(this, result));
    }
}
