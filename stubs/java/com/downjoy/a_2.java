// Stand-in for the DownJoy SDK's callback listener (com.downjoy.a_2): the events the SDK reports to the game.
package com.downjoy;

import android.os.Bundle;

public interface a_2 {

	void onError(Error error);

	void onLoginSuccess(Bundle message);

	void onLoginError(g error);

	void onLogoutSuccess();

	void onLogoutError(g error);

	void onSwitchAccountAndRestart();

	void onRechargeSuccess(String message);

	void onRechargeError(g error, String message);

	void onPaymentSuccess(String message);

	void onPaymentError(g error, String message);
}
