/*
 * Shows a login background image from the app's assets on top of the game's layout, and removes it
 * again. onShow adds the view on the thread that calls it, while onHide posts the removal to the
 * UI thread. m_start records which of the two ran last. The image size comes from the real display
 * size read in the constructor; 800 by 480 are only the field defaults.
 */
package com.solsatra.android.ThirdPartySDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;
import com.solsatra.glf.GL2JNIActivity;

import java.io.InputStream;
import java.util.HashMap;

class ThirdPartySDKLoginBG {
final ThirdPartySDKAdaptor adaptor;
public int SCR_W = 800;
	public int SCR_H = 480;
	private GameActivity m_activity = null;
	ImageView m_imageView = null;
	private Bitmap m_loginBG = null;
	private String m_strLoginBG = null;
	private boolean m_start = true;
	private InputStream m_inputStream = null;
	public ThirdPartySDKLoginBG( ThirdPartySDKAdaptor adaptor, GameActivity activity ) {
		this.adaptor = adaptor;
		this.m_activity = activity;
		HashMap<String, Integer> hashMap = ThirdPartySDKAdaptor.getRealDisplaySize();
		// Unboxing throws if the map has no "width" or "height" entry.
		this.SCR_W = hashMap.get("width");
		this.SCR_H = hashMap.get("height");
	}
	final void doSleep( long  time) {
		try {
			Thread.sleep( time ); 
		} catch (InterruptedException e) {
			e.printStackTrace(); 
		} 
	}

	public void onHide() {
		this.m_start = false; 
		this.m_activity.runOnUiThread( new Runnable() {
			public void run() {
				if( m_imageView != null ) {
					GL2JNIActivity.layout.removeView( m_imageView ); 
					m_imageView = null;
					// The 50 ms pause runs on the UI thread, after the view has been removed.
					doSleep( 50 ); 
				}
			}
		}); 
	}
	public void onShow() {
		this.m_start = true;
		// Sleeps 50 ms on the calling thread before any check is made.
		doSleep( 50 );
		// Nothing is shown when there is no adaptor instance, no activity, or no file name.
		if( adaptor.m_adaptor_instance == null
				|| this.m_activity == null
				|| TextUtils.isEmpty( adaptor.m_adaptor_instance.getLoginBGImgFileName() ) ) {
			return;  
		}
		try { 
				// Only a show with no view decodes the image and adds a view. While a view exists,
				// later shows reuse it.
				if( this.m_imageView == null ) { 
					m_strLoginBG = adaptor.m_adaptor_instance.getLoginBGImgFileName();
					m_inputStream = this.m_activity.getAssets().open( m_strLoginBG);
					if(m_inputStream != null ){
						// decodeStream returns null for data it cannot decode. The view is still
						// added, but left empty.
						m_loginBG = BitmapFactory.decodeStream( m_inputStream );
						m_inputStream.close();
						
						if (!TextUtils.isEmpty( adaptor.m_adaptor_instance.getLoginBGImgFileName() )) {
							if( this.m_imageView == null ) { 
							    m_imageView = new ImageView( m_activity.getApplicationContext());
								m_imageView.setScaleType( ImageView.ScaleType.FIT_XY);
								RelativeLayout.LayoutParams l1 = new RelativeLayout.LayoutParams(SCR_W, SCR_H);
								l1.alignWithParent = true;
								GL2JNIActivity.layout.addView( m_imageView, l1 );
							}
						}

					}
				}
		} catch ( Exception ex ) {
			// A missing asset or any other failure is printed, and a view that was already created
			// is kept.
			ex.printStackTrace(); 
		}
		// Runs even after the try block failed, so any bitmap that was decoded is still set on the
		// view.
		if (m_imageView != null) { 
				
				if (m_loginBG != null) {
					m_imageView.setImageBitmap( m_loginBG );
				}
				
		}
	}
}
