/*
 * Holds the fixed text keys under which device details are filed: network type, running and
 * installed applications, kernel version, OpenGL strings, SD card, screen type and density, a
 * Google transaction entry and HDIDFV. All members are public static final strings with no
 * behaviour, so callers read them directly. Changing a value changes the key text that any
 * consumer sees.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

/**
 * Collection of keys for device info
 */
public final class DeviceInfoKeys {

	/* Internet Connection */
	
	public static final String wifiOnlyNetwork = "Wifi Only",
		wifiAnd3gNetwork = "Wifi & 3G";

	/*
	 * Information about the current running applications and the installed applications on the device.
	 */
	
	public static final String 
		runningApplications = "Running Applications", 
		installedApplications = "Installed Applications";
	
	/* Kernel */
	
	public static final String kernelVersion = "Kernel Version";
	
	/* OpenGL information */
	
	public static final String 
	glRenderer = "GL_RENDERER", 
	glVendor = "GL_VENDOR",
	glVersion = "GL_VERSION", 
	glExtension = "GL_EXTENSION";
	
	/* SD Card */
	
	public static final String sdCard = "SDcard";	
	
	/* Screen */
	
	public static final String 
		screenType = "Screen Type", 
		screenDensity = "Screen Density";
	
	/* Google Play information */
	public static final String googleTransaction = "Google Transaction";
	
	/**
	 * Key text for the HDIDFV value, kept as a literal string like the other keys.
	 */
	public static final String hdidfv = "HDIDFV";
}
