/*
 * Gives an ImageButton pressed feedback and calls the activity's onButtonClick on release. A press
 * darkens the button with a translucent black filter. A move outside the view's bounds clears that
 * filter, and a move back inside restores it. Lifting inside triggers the click, and lifting
 * outside only clears the filter.
 */
package com.solsatra.android.ANMP.GloftSFHM.downjoy;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener implements View.OnTouchListener {
	
	final IGPFreemiumActivity activity;
	
	ButtonTouchListener(IGPFreemiumActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float x=event.getX();
		float y=event.getY();
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0),PorterDuff.Mode.SRC_ATOP);
				return true;
			case MotionEvent.ACTION_MOVE:
				// Touch coordinates are relative to the view, so inside means 0 to width and 0 to
				// height.
				if(x<0||x>v.getWidth()||y<0||y>v.getHeight()){
					((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				}
				else
					((ImageButton)v).setColorFilter(Color.argb(100, 0, 0, 0),PorterDuff.Mode.SRC_ATOP);
				return true;
			case MotionEvent.ACTION_UP:
				if(x<0||x>v.getWidth()||y<0||y>v.getHeight())
					((ImageButton)v).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				else
					activity.onButtonClick();
				return true;
		}
		// Any other action returns false and is left unconsumed.
		return false;
	}
}
