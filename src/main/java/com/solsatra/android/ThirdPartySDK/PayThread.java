/*
 * Asks the adaptor for an order id on its own thread and stores it, as empty when the answer is
 * null or empty. It always passes true and the raw id to the engine, so the engine may receive
 * null.
 */
package com.solsatra.android.ThirdPartySDK;

class PayThread extends Thread {
final ThirdPartySDKAdaptor adaptor;
private String m_item;
    public PayThread( ThirdPartySDKAdaptor adaptor, String item) {
        super();
        this.adaptor = adaptor;
        this.m_item = item;
    }
    public void run() {
        String orderId = adaptor.createOrder( m_item );
        if ( orderId == null || orderId.isEmpty() ) {
        	adaptor.m_ecomOrderID ="";
        } else {
        	adaptor.m_ecomOrderID = orderId;
        }
        ThirdPartySDKImpl.nativeSetCreateOrderResult( true, orderId );
    }
}
