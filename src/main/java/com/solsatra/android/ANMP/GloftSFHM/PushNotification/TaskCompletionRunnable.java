package com.solsatra.android.ANMP.GloftSFHM.PushNotification;

/**
 * Runnable holding a task and its result.
 */
final class TaskCompletionRunnable implements Runnable
{
    final AsyncTask task;

    final Integer result;

    /**
     * Both fields are final, so each runnable carries one fixed result for one task.
     */
    TaskCompletionRunnable(AsyncTask task, Integer result)
    {
        this.task = task;
        this.result = result;
    }

    /**
     * A null task throws on reading cancelled, and the catch below swallows that too.
     */
    public final void run()
    {
        try
        {
            // Neither the cancelled nor the completed case does any work here.
            if (task.cancelled)
            {
            }
            else
            {
            }
        }
        // make sure we do not allow any exception to crash the application
        catch (Exception ex)
        {
        }
    }
}
