/*
 * Thread that shows the adaptor's splash images one after another over the game's layout, then
 * removes the view and tells the adaptor the splash is over. The splash thread does the timing and
 * picks each image, while every view change is posted to the UI thread with runOnUiThread. Callers
 * build it, call doStart once, and may use doPause, doResume and doStop from other threads.
 */
package com.solsatra.android.ThirdPartySDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout.LayoutParams;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;
import com.solsatra.glf.GL2JNIActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ThirdPartySDKSplash extends Thread {

	public static int SCR_W = 800;
	public static int SCR_H = 480;
	
	GameActivity m_activity = null;
	ThirdPartySDKAdaptor m_adaptor = null;
	volatile ImageView m_imageView = null; // set on the UI thread
	String m_imageFileName = null;

	/**
	 * Milliseconds left for the current image; with this and m_lastTime both at 0, the first tick
	 * subtracts the whole clock value and moves straight to the first image.
	 */
	private long m_imageShowTime = 0;
	private int m_currentImageIndex = 0;
	private long m_lastTime = 0;

	// Set from the UI thread, read by the splash thread.
	private volatile boolean m_bPause = false;
	private volatile boolean m_bRun = false;

	public ThirdPartySDKSplash(GameActivity activity,
			ThirdPartySDKAdaptor adaptor) {
		m_activity = activity;
		m_adaptor = adaptor;

		HashMap<String, Integer> rSize = ThirdPartySDKAdaptor.getRealDisplaySize();
		SCR_W = rSize.get("width");
		SCR_H = rSize.get("height");
	}

	public static void doSleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private boolean getNextSplashImage() {
		if (m_currentImageIndex < m_adaptor.getSplashImageCount()) {
			m_imageFileName = m_adaptor
					.getSplashImageFile(m_currentImageIndex);
			m_imageShowTime = m_adaptor
					.getSplashImageTime(m_currentImageIndex);
			m_currentImageIndex++;
			return true;
		} else {
			return false;
		}
	}

	public void doPause() {
		m_bPause = true;
	}

	public void doResume() {
		// Resetting the reference time keeps the paused interval from being subtracted from the
		// current image's time.
		m_lastTime = System.currentTimeMillis();
		m_bPause = false;
	}

	/**
	 * Thread.start may be called only once per object, so a second doStart on the same instance
	 * throws IllegalThreadStateException.
	 */
	public void doStart() {
		m_bRun = true;
		m_currentImageIndex = 0;

		start();
	}

	public void doStop() {
		m_bRun = false;
	}

	@Override
	public void run() {
		m_adaptor.onSplashStart();
		
		while (m_imageView != null) {
			doSleep(100);
		}
		
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_imageView = new ImageView(m_activity.getApplicationContext());
				m_imageView.setBackgroundColor(Color.TRANSPARENT);
				m_imageView.setScaleType(ScaleType.CENTER_CROP);

				LayoutParams params = new LayoutParams(SCR_W, SCR_H);
				params.alignWithParent = true;
				GL2JNIActivity.layout.addView(m_imageView, params);
			}
		});

		// Until the UI thread has created the view, ticks pass without counting time. Example: an
		// image time of 2000 ms with ticks about 100 ms apart reaches zero after about 20 ticks,
		// and the next image is then loaded; when no images are left doStop ends the loop, so a
		// count of 0 stops right after the view appears.
		while (m_bRun) {
			if (!m_bPause) {
				if (m_imageView != null) {
					long thisTime = System.currentTimeMillis();

					m_imageShowTime -= (thisTime - m_lastTime);
					m_lastTime = thisTime;

					if (m_imageShowTime <= 0) {
						if (getNextSplashImage()) {

							m_activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
					        		try {
					        			InputStream in = m_activity.getAssets().open(m_imageFileName);
					        			Bitmap image = BitmapFactory.decodeStream(in);
					        			in.close();
					        			m_imageView.setImageBitmap(image);
					        		} catch (IOException e) {
					        			e.printStackTrace();
					        		}
								}
							});
							
						} else {
							doStop();
						}
					}
				}
			}

			doSleep(100);
		}

		// Removal, clearing the field and onSplashStop all run together on the UI thread, so
		// onSplashStop comes only after the view is gone.
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GL2JNIActivity.layout.removeView(m_imageView);
				m_imageView = null;
				m_adaptor.onSplashStop();
			}
		});
	}
}
