/*
 * Groups Google Analytics label strings in a nested Label class: network type, network state and
 * before or after install. Two labels hold null instead of text.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

/**
 * Constants related to Google Analytics tracking.
 */
public final class GoogleAnalyticsConstants {

	/**
	 * Static nested holder, so labels are referenced as GoogleAnalyticsConstants.Label.name
	 * without creating an instance.
	 */
	public final static class Label {
		
		public static final String wifi = "Wifi", threeG = "3G";
		
		/* Network state labels */
			
		public static final String wifiOn = "Wifi On", wifiOff = "Wifi Off";
	
		/* Installer labels */
		
		public static final String beforeInstall = "Before Install";
		public static final String afterInstall = "After Install";
	
		/**
		 * Both unset labels are null rather than an empty string, so callers must handle a null
		 * label.
		 */
		public static final String unsetLabel = null;
		public static final String unsetLabel2 = null;
	}
}
