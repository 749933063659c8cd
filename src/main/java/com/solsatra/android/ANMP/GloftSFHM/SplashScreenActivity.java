/*
 * A black full-screen activity, started from the running game through cacheAndStart, which stores
 * the request id in a static field first. A completed touch closes it.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solsatra.glf.GL2JNIActivity;

/**
 * The welcome screen: a plain full-screen screen that closes on touch or back.
 */
public class SplashScreenActivity extends Activity {
    private static int requestId;

    /**
     * Keeps the request id and starts the welcome screen from the running game.
     */
    public static void cacheAndStart(int requestId) {
        // The field is static, so a second call before the screen closes overwrites the first id.
        SplashScreenActivity.requestId = requestId;
        // GL2JNIActivity.instance must already be set.
        Activity activity = GL2JNIActivity.instance;
        activity.startActivity(new Intent(activity, SplashScreenActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = new View(this);
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        // Every touch event is consumed, and only the lift ends the screen, so a press followed by
        // a drag closes it once, on release.
        return true;
    }
}
