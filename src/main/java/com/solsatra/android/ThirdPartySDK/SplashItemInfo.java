package com.solsatra.android.ThirdPartySDK;

class ThirdPartySDKAdaptor$SplashItemInfo {
final ThirdPartySDKAdaptor adaptor;
public int m_time;
	public String m_name;
	public String m_path;

	ThirdPartySDKAdaptor$SplashItemInfo( ThirdPartySDKAdaptor adaptor ) {
		this.adaptor = adaptor;
	}
}
