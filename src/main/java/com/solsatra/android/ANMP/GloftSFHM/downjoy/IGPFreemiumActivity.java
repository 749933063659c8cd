/*
 * A single image button fills the screen, and its touch listener is given the activity.
 * onButtonClick only calls finish, so no result data is set.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;

import com.solsatra.android.ANMP.GloftSFHM.R;

// The IGP screen: one button that closes it; GameActivity.onActivityResult (request 400) then tells the engine
public class IGPFreemiumActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ImageButton button = new ImageButton(this);
    button.setImageResource(R.drawable.igp_button);
    button.setOnTouchListener(new ButtonTouchListener(this));
    setContentView(button);
  }

  final void onButtonClick()
  {
    finish();
  }
}
