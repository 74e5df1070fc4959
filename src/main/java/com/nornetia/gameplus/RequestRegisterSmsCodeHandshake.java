/*
 * Requests a registration SMS code after a successful handshake. The phone number alone is signed,
 * URL-encoded, 3DES-encrypted with Config.RANDOM_KEY and posted asynchronously to the
 * register-SMS-code URL. A failed handshake (null map, no code, or a code other than "0") is
 * passed straight to the callback. The server's reply reaches the same callback whether the
 * request succeeds or fails.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_requestSmsCodeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class RequestRegisterSmsCodeHandshake implements my_handshakeCallback {
	final my_requestSmsCodeCallback callback;
	final String phone;

	RequestRegisterSmsCodeHandshake(String phone, my_requestSmsCodeCallback callback) {
		this.phone = phone;
		this.callback = callback;
	}

	public void callback(final Map<?, ?> localMap)
	{
		if ((localMap == null) || (localMap.get("code") == null) || (!"0".equals(localMap.get("code")))) {
			this.callback.callback(localMap);
			return;
		}

		String sign = SignUtil.sign("phone=" + this.phone);
		String postStr = "phone=" + EncoderUtil.encode(this.phone);
		try
		{
			postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
		} catch (Exception e1) {
			e1.printStackTrace();
			// If encryption throws, the request still goes out with an empty body and the
			// signature computed above.
			postStr = "";
		}

		GLPostRequest localGLPostRequest = new GLPostRequest(RequestConstant.getRequestRegisterSmsCodeUrl(), postStr, sign) {
			protected void onSuccess(Map<?, ?> paramMap) {
				RequestRegisterSmsCodeHandshake.this.callback.callback(paramMap);
			}

			protected void onFailure(Map<?, ?> paramMap)
			{
				RequestRegisterSmsCodeHandshake.this.callback.callback(paramMap);
			}
		};
		GLRequestExecutor.doAsync(localGLPostRequest);
	}
}
