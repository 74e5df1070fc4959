/*
 * Requests an SMS code of a given type after a successful handshake. Phone and type are signed as
 * raw values, URL-encoded into the body, 3DES-encrypted with Config.RANDOM_KEY and posted
 * asynchronously to the SMS-code URL. When the handshake map is null, has no code or has a code
 * other than "0", that map goes to the callback and no request is made. Otherwise the server
 * response is forwarded unchanged on success and on failure.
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

final class RequestSmsCodeHandshake implements my_handshakeCallback {
	final my_requestSmsCodeCallback callback;
	final String phone;
	/**
	 * Passed through as given; both the signature and the body include it.
	 */
	final String type;

	RequestSmsCodeHandshake(String phone, String type, my_requestSmsCodeCallback callback) {
		this.phone = phone;
		this.type = type;
		this.callback = callback;
	}

	public void callback(final Map<?, ?> localMap)
	{
		if ((localMap == null) || (localMap.get("code") == null) || (!"0".equals(localMap.get("code")))) {
			this.callback.callback(localMap);
			return;
		}

		String sign = SignUtil.sign("phone=" + this.phone + "&type=" + this.type);
		String postStr = "phone=" + EncoderUtil.encode(this.phone) + "&type=" + EncoderUtil.encode(this.type);
		try
		{
			postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
		} catch (Exception e1) {
			e1.printStackTrace();
			// An encryption failure still sends the request, with an empty body.
			postStr = "";
		}
		GLPostRequest localGLPostRequest = new GLPostRequest(RequestConstant.getRequestSmsCodeUrl(), postStr, sign) {
			protected void onSuccess(Map<?, ?> paramMap) {
				RequestSmsCodeHandshake.this.callback.callback(paramMap);
			}

			protected void onFailure(Map<?, ?> paramMap)
			{
				RequestSmsCodeHandshake.this.callback.callback(paramMap);
			}
		};
		GLRequestExecutor.doAsync(localGLPostRequest);
	}
}
