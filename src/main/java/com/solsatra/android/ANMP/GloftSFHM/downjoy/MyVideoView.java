/*
 * Plays a video full screen. The public static launched flag is cleared only in onDestroy, so
 * other code reading it sees true until the screen has really gone, once it has been set.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

// Plays the file in extra "video_name" full screen; closes when it ends or on touch
public class MyVideoView extends Activity implements MediaPlayer.OnCompletionListener
{
  public static boolean launched = false;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Requested before setContentView, as the platform requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    VideoView videoView = new VideoView(this);
    setContentView(videoView);
    // The completion listener is set before playback starts, so even a very short clip finishes
    // the activity.
    videoView.setOnCompletionListener(this);
    videoView.setVideoPath(getIntent().getStringExtra("video_name"));
    videoView.start();
  }

  @Override
  public void onCompletion(MediaPlayer mediaPlayer)
  {
    finish();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Any touch event, including the first press, closes the screen, so one tap skips the video.
    finish();
    return true;
  }

  @Override
  protected void onDestroy()
  {
    launched = false;
    super.onDestroy();
  }
}
