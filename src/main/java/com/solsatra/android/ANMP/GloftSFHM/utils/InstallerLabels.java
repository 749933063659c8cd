/*
 * Supplies the action names for installer launch and download steps, together with the category
 * names Installer, InAppBilling and Configuration.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

public final class InstallerLabels {

	/* Installer actions */
	
	public static final String 
		launchInstaller = "Launch Installer", 
		startDownload = "Start Download",
		finishDownload = "Finish Download";
	
	/* Categories */
	
	public static final String 
		installerCategory = "Installer",
		inAppBillingCategory = "InAppBilling", 
		configurationCategory = "Configuration";
}
