/*
 * Runs after a handshake and, when it returned code "0", sends the phone-and-password login
 * request. The signature covers the raw fields. The body lists encoded fields in a different order
 * and is 3DES-encrypted with Config.RANDOM_KEY. Any other handshake result goes straight to the
 * login callback.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$13 implements my_handshakeCallback {
	final String _password;
	final String _phoneStr;
	final String deviceid;
	final my_loginCallback callback;

	GamePlus$13(String s, String s1, String s2, my_loginCallback mylogincallback) {

		super();

		deviceid = s;
		_password = s1;
		_phoneStr = s2;
		callback = mylogincallback;
	}

	public void callback(Map<?, ?> map) {
		// Only the String "0" passes. An Integer 0 under "code" fails equals and is treated as a
		// handshake failure.
		if (map == null || map.get("code") == null || !"0".equals(map.get("code"))) {
			callback.callback(map);
			return;
		} else {
			String s = "deviceid=" + deviceid + "&" + "password=" + _password
					+ "&phone=" + _phoneStr;
			String sign = SignUtil.sign(s);
			s = "phone=" + EncoderUtil.encode(_phoneStr)
					+ "&password="
					+ EncoderUtil.encode(_password) + "&deviceid="
					+ EncoderUtil.encode(deviceid);

			String postStr;
			try {
				postStr = DESUtil.des3encrypt(s, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				// When encryption fails, the request is still sent, with an empty body and the
				// signature of the plain fields.
				postStr = "";
			}

			GLRequestExecutor.doAsync(new GamePlus$13$1(this, RequestConstant.getLoginUrl(), postStr, sign));
			return;
		}
	}
}
