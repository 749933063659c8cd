/*
 * Runs one payment for an order and item on whichever thread executes it, marking the adaptor as
 * paying first. A RESULT_NONE answer leaves the adaptor's earlier m_result in place.
 */
package com.solsatra.android.ThirdPartySDK;

class PayRunnable implements Runnable {
final ThirdPartySDKAdaptor adaptor;
private String m_order;
	private String m_item;
	public PayRunnable( ThirdPartySDKAdaptor adaptor, String order, String item)
	{
		this.adaptor = adaptor;
		m_order=order;
		m_item = item;
	}
	
	public void run() {   
		adaptor.m_isStartPay = true;
		int result = adaptor.pay( m_order, m_item );
		if ( result != ThirdPartySDKAdaptor.RESULT_NONE ) {
			adaptor.m_result = result;
		} 
	}
}
