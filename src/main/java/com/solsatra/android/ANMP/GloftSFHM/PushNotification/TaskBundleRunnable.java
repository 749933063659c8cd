package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

import android.os.Bundle;

/**
 * Runnable that computes the task's result and hands it back to the task.
 */
final class TaskBundleRunnable implements Runnable
{
    final AsyncTask task;

    final Bundle bundle;

    TaskBundleRunnable(AsyncTask task, Bundle bundle)
    {
        this.task = task;
        this.bundle = bundle;
    }

    /**
     * The result is computed on whichever thread runs this, then passed unchanged to postResult.
     */
    public final void run()
    {
        final int result = task.computeResult();

        task.postResult(result);
    }
}
