/*
 * Runs once on a worker thread to fetch the ecommerce API root from the EVE config service,
 * optionally after a delay. run sleeps for waitTime, sends a GET and reads ecomm_api_root from the
 * JSON reply. It then reports success with the trimmed root, or failure with null, through
 * ThirdPartySDKImpl.updateEveUrl. A static flag skips any run that starts while another run is
 * active.
 */
package com.solsatra.android.ThirdPartySDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

public class ThirdPartySDKEVE implements Runnable {

	private static String REQUEST_URL =null;

	/**
	 * Shared by all instances, so a second run started during an active one returns immediately
	 * without reporting anything.
	 */
	private static boolean isRunning = false;

	// Time to wait before sending the request
	private long waitTime = 0;
	
	public ThirdPartySDKEVE(long waitTimeStart) {				
		REQUEST_URL = "https://eve.example:20001/config/1855:54706:1.0.0d:android:china/datacenters/chn/urls";
		waitTime = waitTimeStart;
	}
	
	
	@Override
	public void run() {		
		if( isRunning )
			return ;
		isRunning = true;				

		if (waitTime > 0){
			try {
				Thread.sleep(waitTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// A count of 1 gives a single attempt; a larger count allows that many tries until one
		// returns a usable root.
		int loopCount = 1;
		boolean retry = true;
		String strEveResult = null;
		boolean bSuccess = false;
		while( retry && loopCount>0 )
		{
			loopCount--;
			HttpClient httpClient = ThirdPartySDKSocketFactory.getNewHttpClient();
			try {
				
				HttpGet httpget = new HttpGet(REQUEST_URL);
				
				// 执行请求
				HttpResponse response = httpClient.execute(httpget);
				
				BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				StringBuffer strBuff = new StringBuffer(512);
				
				String line = "";
				while ((line = reader.readLine()) != null) {
					strBuff.append(line);					
				}
				reader.close();				
				
				String strHttpResponse = strBuff.toString();							
				JSONObject jsnObject = new JSONObject(strHttpResponse);
				
				// getString throws if the key is absent; the exception is caught, so the attempt
				// counts as a failure.
				strEveResult = jsnObject.getString("ecomm_api_root").trim();
				if (strEveResult == null || "".equals(strEveResult) || "null".equals(strEveResult))
				{
					// no usable root in the answer: the failure is reported below
				}
				else
				{
					bSuccess = true;
					retry = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
		
		if( bSuccess )
		{
			ThirdPartySDKImpl.updateEveUrl(ThirdPartySDKAdaptor.EVE_URL_STATE_UPDATE_SUCCESS, strEveResult);
		}
		else		
		{
			ThirdPartySDKImpl.updateEveUrl(ThirdPartySDKAdaptor.EVE_URL_STATE_UPDATE_FAILURE, null);
		}
		// Cleared only after the result has been reported, so a later run can query again.
		isRunning = false;
	}

}
