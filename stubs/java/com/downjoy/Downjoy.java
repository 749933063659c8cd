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

	private Downjoy()
	{
	}

	public static synchronized Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum, String appKey)
	{
		if (s_instance == null) {
			s_instance = new Downjoy();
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
	}

	public void c(int mode)
	{
	}

	public void a(Activity activity, final a_2 listener)
	{
		final int code = s_loginErrorCode;
		final String mid = String.valueOf(100000000 + m_random.nextInt(900000000));
		final String token = UUID.randomUUID().toString().replace("-", "");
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
		m_handler.post(new Runnable() {
			public void run() {
				listener.onLogoutSuccess();
			}
		});
	}

	public void a(Activity activity, float price, String productName, final String extraInfo, final a_2 listener)
	{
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
	}

	public void b()
	{
	}

	public void a()
	{
		synchronized (Downjoy.class) {
			if (s_instance == this) {
				s_instance = null;
			}
		}
	}
}
