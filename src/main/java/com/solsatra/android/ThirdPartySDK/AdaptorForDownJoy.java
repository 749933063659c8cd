/*
 * Connects the game to the Downjoy SDK for login, logout and payment. It also builds a signed
 * order request to a server order endpoint. init must run before login, logout and pay, because
 * those methods use m_downjoy without a null check. SDK results arrive asynchronously through
 * m_CenterBackListener, which stores the user id and token and reports login, logout and payment
 * outcomes. createOrder reads the same billing JSON as pay and sends an HTTP GET whose query and
 * headers carry the price, the device ids and a hashed signature; the order id it returns is then
 * available from getEcomOrderID. updateEveUrl turns the relative endpoint paths into full URLs
 * once the server root is known.
 */
package com.solsatra.android.ThirdPartySDK;

import android.os.Bundle;
import android.text.TextUtils;

import com.downjoy.Downjoy;
import com.downjoy.a_2;
import com.downjoy.g;
import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.downjoy.GameActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class AdaptorForDownJoy extends ThirdPartySDKAdaptor {

	private final String m_strMerchantID = "YOUR_MERCHANT_ID";
	private final String m_strAppID = "YOUR_APP_ID";
	private final String m_strServerSeqNum = "1";
	private final String m_strAppKey = "YOUR_APP_KEY";
	
	/**
	 * Relative paths; updateEveUrl prefixes the root returned by the EVE lookup when that lookup
	 * succeeds.
	 */
	private static String APP_URL_ORDER = "/freemium/cn/downjoy/order.php";
	private static String APP_URL_CHECK_VALID = "/freemium/cn/downjoy/check_valid.php";
	
	private Downjoy m_downjoy = null;
	
	/**
	 * Filled by onLoginSuccess and returned by getUserName and getPassword, which give "" until
	 * login succeeds.
	 */
	String m_id = null;
	String m_token = null;
	
	/**
	 * Reset to "" at the start of each createOrder, so a failed order never leaves a stale id for
	 * getEcomOrderID.
	 */
	private String m_orderId = null;
	
	boolean m_isSwitchUser = false;
	
	public AdaptorForDownJoy(GameActivity activity_instance)
	{
		super(activity_instance);
		
		addSplashItem("SolsatraLogo", "splash_solsatra.png", 2000);
		addSplashItem("ThirdPartyLogo", "splash_downjoy.jpg", 2000);
	}
	
	/**
	 * Receives every asynchronous SDK callback; login and logout outcomes go to the adaptor, while
	 * payment outcomes go straight to the native side.
	 */
	private final a_2 m_CenterBackListener = new a_2() {
	    @Override
	    public void onError(Error error) {
	    }

	    @Override
	    public void onLoginSuccess(Bundle message) {
	        m_id = message.getString("dj_mid");
	        m_token = message.getString("dj_token");
	        
	        m_adaptor_instance.setLoginResult(RESULT_SUCCESS);
	    }

	    @Override
	    public void onLoginError(g error) {
	        // SDK error code 100 is reported as a cancel; every other code is reported as a
	        // failure.
	        if (error.a() == 100){
	        	m_adaptor_instance.setLoginResult(RESULT_CANCEL);
	        }else{
	        	m_adaptor_instance.setLoginResult(RESULT_FAIL);
	        }
	    }

	    @Override
	    public void onLogoutSuccess() {
	        m_adaptor_instance.setLogoutResult(RESULT_SUCCESS);
	    }

	    @Override
	    public void onLogoutError(g error) {	    	
	    }

	    @Override
	    public void onSwitchAccountAndRestart() {
	    	// Sets the flag first, then logs out; the logout result comes back through
	    	// onLogoutSuccess.
	    	m_isSwitchUser = true;
	    	m_adaptor_instance.logout();
	    }

	    @Override
	    public void onRechargeSuccess(String message) {	        
	    }

	    @Override
	    public void onRechargeError(g error, String message) {
	    }
	    
	    @Override
	    public void onPaymentSuccess(String message) {
	    	ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_SUCCESS);
	    }
	    
	    @Override
	    public void onPaymentError(g error, String message) {
	    	ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_FAIL);
	    }
	};
	
	@Override
	protected String createOrder(String strBillingData)
	{		
		String order = "";
		
		m_orderId = "";		
		HttpClient httpClient = ThirdPartySDKSocketFactory.getNewHttpClient();
		
		try {
			
			
			JSONObject billingData = new JSONObject(strBillingData);
			
			JSONObject jsonBilling = billingData.getJSONObject("billing");
			JSONObject jsonItem = billingData.getJSONObject("item");
			
			String contentId = jsonBilling.getString("content_id");
			
			jsonItem.getString("name");
			jsonItem.getDouble("quantity");
			// Converts the price to integer hundredths with rounding, so a price of 9.99 read as
			// 998.999… becomes 999 rather than the 998 that truncation would give.
			int price = (int) Math.round(jsonBilling.getDouble("price") * 100);
			
			String strOrderParameter = ThirdPartySDKImpl.nativeGetOrderParameter();
			JSONObject jsonOrderParameter = new JSONObject(strOrderParameter);
			
			// Turns the integer hundredths back into a string with two decimals using divisor 100;
			// that string is used in the query, the header and the signature.
			String contentPrice = getSDoublePriceHaveXDecimal(price, 100, 2);
			
			String imei = Device.getDeviceIMEI();
			// An empty IMEI is sent as the literal text "null" so that the parameter and the
			// header always carry a value.
			if(TextUtils.isEmpty(imei))
			{
				imei = "null";
			}
			
			String hdidfv = Device.getHDIDFV();
			
			Device.getGLDID();
	        String userAgent = Device.getUserAgent();
			// Spaces are stripped because the user agent is appended to the query string without
			// encoding.
			String source = userAgent.replaceAll(" ", "");
			String gliveId = "0";
			
			String sign_suf = getSign();
			String ggi = "54706";
			String channel = "2";
			String igp = "SFHM";
			
			// The signature input is contentId, an underscore, the price string and the secret
			// suffix. For example, "abc" at "9.99" becomes "abc_9.99" followed by the suffix, and
			// this string is hashed by Md5Encrypt.
			String sign_str = contentId + "_" + contentPrice + sign_suf;
	        String sign = Md5Encrypt(sign_str);
	        
	        String url_param = "contentId=" + contentId + "&content_price=" + contentPrice + "&channel=" + channel 
	        		+ "&igp=" + igp + "&imei=" + imei + "&gliveId=" + gliveId + "&ggi=" + ggi + "&sign=" + sign + "&ua=" + source;
			
			String url = APP_URL_ORDER + "?" + url_param;
			
			HttpGet request = new HttpGet(url);
			
			request.addHeader("price", contentPrice);
			request.addHeader("contentId", contentId);
			// These values come from the native order parameter JSON; a missing key throws
			// JSONException, which leaves order empty and so reports failure.
			request.addHeader("x-up-gl-ggi", jsonOrderParameter.getString("ggi"));
			request.addHeader("x-up-gl-acnum", jsonOrderParameter.getString("acnum")); 
			request.addHeader("x-up-gl-fed-client-id", jsonOrderParameter.getString("clientID"));  
			request.addHeader("x-up-gl-fed-credentials", jsonOrderParameter.getString("credentials"));
			request.addHeader("x-up-gl-fed-dc", jsonOrderParameter.getString("dc"));  
			request.addHeader("x-up-gl-imei", imei);
			request.addHeader("x-up-gl-hdidfv", hdidfv);
			
			HttpResponse response = httpClient.execute(request);
			
			int statusCode = response.getStatusLine().getStatusCode();
			
			if(statusCode == HttpStatus.SC_OK)
			{
				BufferedReader reader= new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer stringBuffer = new StringBuffer("");
                String line = "";
                while ((line = reader.readLine()) != null) {
                    stringBuffer.append(line);
                }
                reader.close();
                String result = stringBuffer.toString();
                
                // substring(8) drops the eight characters of "SUCCESS|", so "SUCCESS|12345" yields
                // the order id "12345"; any other reply leaves order empty.
                if(result.contains("SUCCESS|"))
                {
                	order = result.substring(8);
                	
                	m_orderId = order;
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally
		{
			// Always releases the client, and reports failure for every path that left order
			// empty: a non-200 status, a reply without the prefix, or an exception.
			httpClient.getConnectionManager().shutdown();
			
			if(TextUtils.isEmpty(order))
			{
				ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_FAIL);
			}
		}
		
		return order;
	}
	
	@Override
	protected int init() {
		
		// Creates the SDK instance that login, logout, pay, resume, pause and deInit all depend
		// on.
		m_downjoy = Downjoy.getInstance(m_activity_instance, m_strMerchantID, m_strAppID, m_strServerSeqNum, m_strAppKey);
	    
		return RESULT_SUCCESS;
	}

	@Override
	protected int deInit() {
		if (m_downjoy != null) {
			m_downjoy.a();
			m_downjoy = null;
        }
		return RESULT_SUCCESS;
	}
	
	@Override
	protected int login() {
		// Returns RESULT_NONE because the real outcome is delivered later through the listener's
		// login callbacks.
		m_downjoy.a(true);
    	m_downjoy.c(1);
		m_downjoy.a(m_activity_instance, m_CenterBackListener);
		
		return RESULT_NONE;
	}

	@Override
	protected int logout() {
		m_downjoy.b(m_activity_instance, m_CenterBackListener);
		
		return RESULT_NONE;
	}

	@Override
	protected int pay(String ref, String param) {
		
		try {
			
			JSONObject billingData = new JSONObject(param);
			
			JSONObject jsonBilling = billingData.getJSONObject("billing");
			JSONObject jsonItem = billingData.getJSONObject("item");
			
			jsonBilling.getString("content_id");
			
			String itemName = jsonItem.getString("name");
			jsonItem.getDouble("quantity");
			// Unlike createOrder, the price goes to the SDK as a float in the original units, not
			// in hundredths; ref is passed along as the order reference.
			float price = (float) jsonBilling.getDouble("price");
			
			m_downjoy.a(m_activity_instance, price, itemName, ref, m_CenterBackListener);
			
		} catch (Exception e) {
			
			// Any parse or SDK exception reports a payment failure at once, since no listener
			// callback will follow.
			ThirdPartySDKImpl.nativeSetPayResult(true, RESULT_FAIL);
			
			e.printStackTrace();
		}
		
		return RESULT_NONE;
	}
	
	@Override
	protected void resume()
	{
		// The null checks make resume and pause do nothing before init or after deInit.
		if (m_downjoy != null) {
			m_downjoy.a(m_activity_instance);
        }
	}
	
	@Override
	protected void pause()
	{
		if (m_downjoy != null) {
			m_downjoy.b();
        }
	}

	@Override
	public String getUserName() {
		return m_id != null? m_id : "";
	}

	@Override
	public String getPassword() {
		return m_token != null? m_token : "";
	}
	
	@Override
	public String getEcomOrderID()
	{
		return (m_orderId != null && !m_orderId.isEmpty() )? m_orderId : "";
	}

	@Override
	public boolean isAnonymousLogin() {
		return false;
	}
	
	@Override
	public String getPlatFedName()
	{
		return "dangle";
	}
	
	@Override
	public String getPlatEcomName()
	{
		return "downjoy";
	}
	
	@Override
	public String getPlatEcomChannelId()
	{
		return "2";
	}
	
	@Override
	public long getCheckValidLimitTime()
	{
		return 30;
	}
	
	@Override
	public String getCountry()
	{
		return Device.retrieveDeviceCountry();
	}
	
	
	@Override
	protected String getSign() {
		return "YOUR_SIGN_SECRET";
	}

	@Override
	protected String getCheckValidUrl() {
		return APP_URL_CHECK_VALID;
	}
	
	/**
	 * On success the root is prepended to both paths; the state is recorded in every case,
	 * including failure.
	 */
	@Override
	public void updateEveUrl(int status, String result)
	{
		//EVE apps update
		if( status == EVE_URL_STATE_UPDATE_SUCCESS )
		{
			APP_URL_ORDER = result + APP_URL_ORDER;
			APP_URL_CHECK_VALID = result + APP_URL_CHECK_VALID;
		}
		
		setEVEUrlUpdateState(status);		
	}
}
