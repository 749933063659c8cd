/*
 * Holds the names of the timing measurements for downloads, for successful transactions and for
 * failed transactions.
 */
package com.solsatra.android.ANMP.GloftSFHM.utils;

public final class TimingLabels {

	/* Downloading related */
	
	public static final String totalDownloadTime = "Total Download Time";
	
	/* Transaction related */
	
	public static final String 
		totalTransactionTime = "Total Transaction Time", 
		totalErrorTransactionTime = "Total Error Transaction Time";
}
