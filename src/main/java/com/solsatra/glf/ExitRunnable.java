/*
 * Wraps a single finish() call on the held activity so that it can be queued as a Runnable.
 */
package com.solsatra.glf;

/**
 * Posted by scheduleExit, so the activity is finished after the current call has returned.
 */
public class ExitRunnable implements Runnable {
  private final GL2JNIActivity activity;

  public ExitRunnable(GL2JNIActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.finish();
  }
}
