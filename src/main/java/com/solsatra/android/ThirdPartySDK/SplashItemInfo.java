/*
 * A plain record of one splash item's time, name and path, tied to its adaptor.
 */
package com.solsatra.android.ThirdPartySDK;

class SplashItemInfo {
final ThirdPartySDKAdaptor adaptor;
public int m_time;
	public String m_name;
	public String m_path;

	SplashItemInfo( ThirdPartySDKAdaptor adaptor ) {
		this.adaptor = adaptor;
	}
}
