/*
 * Sends the phone registration once the handshake returns code "0". The phone, SMS code, password
 * and device id, plus safe_switch=1, are signed, URL-encoded, 3DES-encrypted with
 * Config.RANDOM_KEY and posted asynchronously to the register URL. If the handshake map is null,
 * lacks a code or has any other code, that map is forwarded instead and nothing is sent. The
 * register response goes to the same callback on success and on failure.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_registerCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class RegisterHandshake implements my_handshakeCallback {
	final my_registerCallback callback;
	final String phone;
	final String deviceId;
	final String code;
	final String password;

	RegisterHandshake(String code, String deviceId, String password, String phone, my_registerCallback callback) {
		this.code = code;
		this.deviceId = deviceId;
		this.password = password;
		this.phone = phone;
		this.callback = callback;
	}

	public void callback(final Map<?, ?> localMap)
	{
		if ((localMap == null) || (localMap.get("code") == null) || (!"0".equals(localMap.get("code"))))
		{
			this.callback.callback(localMap);
			return;
		}

		// The signature is taken over the raw values in alphabetical key order, while the body
		// lists phone first and encodes each value; safe_switch=1 appears in both.
		String sign = SignUtil.sign("code=" + this.code + "&deviceid=" + this.deviceId + "&password=" + this.password + "&phone=" + this.phone + "&safe_switch=1");
		String postStr = "phone=" + EncoderUtil.encode(this.phone) + "&code=" + EncoderUtil.encode(this.code) + "&password=" + EncoderUtil.encode(this.password) + "&deviceid=" + EncoderUtil.encode(this.deviceId) + "&safe_switch=1";
		try {
			postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
		} catch (Exception e1) {
			e1.printStackTrace();
			// If encryption throws, an empty body is posted with the signature above.
			postStr = "";
		}
		GLPostRequest localGLPostRequest = new GLPostRequest(RequestConstant.getRegisterUrl(), postStr, sign) {
			protected void onSuccess(Map<?, ?> paramMap) {
				RegisterHandshake.this.callback.callback(paramMap);
			}

			protected void onFailure(Map<?, ?> paramMap)
			{
				RegisterHandshake.this.callback.callback(paramMap);
			}
		};
		GLRequestExecutor.doAsync(localGLPostRequest);
	}
}
