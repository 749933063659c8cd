/*
 * Holds a single constant, the log tag string.
 */
package com.solsatra.android.ThirdPartySDK;

public class ThirdPartySDKLog {
	public static final String TAG = "ThirdPartySDK";
}
