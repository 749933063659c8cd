// Stand-in for the DownJoy SDK (com.downjoy.Downjoy): sign-in, sign-out and payment, answering on the main thread.
// Sign-in logs in with a new member id and token, or reports the error code set by setLoginErrorCode.
// Payment answers unpaid (onPaymentError) unless setPaid(true) was called.
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.UUID;

public class Downjoy {

	private static final int ERROR_UNPAID = 100;

	private static Downjoy s_instance = null;
	private static int s_loginErrorCode = 0;
	private static boolean s_paid = false;

	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private final Random m_random = new Random();

	private Context m_context;
	private String m_merchantId;
	private String m_appId;
	private String m_serverSeqNum;
	private String m_appKey;
	private boolean m_setting = false;
	private int m_mode = 0;
	private Activity m_activity = null;
	private boolean m_resumed = false;
	private String m_mid = null;
	private String m_token = null;

	private Downjoy(Context context, String merchantId, String appId, String serverSeqNum, String appKey)
	{
		m_context = context;
		m_merchantId = merchantId;
		m_appId = appId;
		m_serverSeqNum = serverSeqNum;
		m_appKey = appKey;
	}

	public static synchronized Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum, String appKey)
	{
		if (s_instance == null) {
			s_instance = new Downjoy(context, merchantId, appId, serverSeqNum, appKey);
		}
		return s_instance;
	}

	// 0: sign-in succeeds; any other code: sign-in reports that error code.
	public static void setLoginErrorCode(int code)
	{
		s_loginErrorCode = code;
	}

	public static void setPaid(boolean paid)
	{
		s_paid = paid;
	}

	public void a(boolean setting)
	{
		m_setting = setting;
	}

	public void c(int mode)
	{
		m_mode = mode;
	}

	public void a(Activity activity, final a_2 listener)
	{
		m_activity = activity;
		final int code = s_loginErrorCode;
		if (code == 0) {
			m_mid = String.valueOf(100000000 + m_random.nextInt(900000000));
			m_token = UUID.randomUUID().toString().replace("-", "");
		}
		final String mid = m_mid;
		final String token = m_token;
		m_handler.post(new Runnable() {
			public void run() {
				if (code != 0) {
					listener.onLoginError(new g(code));
					return;
				}
				Bundle message = new Bundle();
				message.putString("dj_mid", mid);
				message.putString("dj_token", token);
				listener.onLoginSuccess(message);
			}
		});
	}

	public void b(Activity activity, final a_2 listener)
	{
		m_activity = activity;
		m_mid = null;
		m_token = null;
		m_handler.post(new Runnable() {
			public void run() {
				listener.onLogoutSuccess();
			}
		});
	}

	public void a(Activity activity, float price, String productName, final String extraInfo, final a_2 listener)
	{
		m_activity = activity;
		final boolean paid = s_paid;
		m_handler.post(new Runnable() {
			public void run() {
				if (paid) {
					listener.onPaymentSuccess(extraInfo);
				} else {
					listener.onPaymentError(new g(ERROR_UNPAID), extraInfo);
				}
			}
		});
	}

	public void a(Activity activity)
	{
		m_activity = activity;
		m_resumed = true;
	}

	public void b()
	{
		m_resumed = false;
	}

	public void a()
	{
		synchronized (Downjoy.class) {
			if (s_instance == this) {
				s_instance = null;
			}
		}
		m_activity = null;
		m_context = null;
	}
}
