/*
 * Builds a new Apache HttpClient on every call. Both the connect wait and the socket read wait are
 * capped by TIMEOUT. http goes over plain sockets on port 80 and https over SSLSocketFactory's
 * default factory on 443. Each client gets its own scheme registry and its own connection manager,
 * so no two calls share any state.
 */
package com.solsatra.android.ThirdPartySDK;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ThirdPartySDKSocketFactory {

	/**
	 * Milliseconds, so 30000 gives each connect and each read wait 30 seconds before it fails.
	 */
	private static final int TIMEOUT = 30000;

	public static HttpClient getNewHttpClient()
	{
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);

		// Scheme(name, SocketFactory, port): it also takes the platform's own SSLSocketFactory (Android's
		// org.apache.http legacy classes, which are only a LayeredSocketFactory), trusting what the platform trusts.
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		return new DefaultHttpClient(new BasicClientConnectionManager(registry), params);
	}
}
