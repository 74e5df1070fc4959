/*
 * Continues auto-login once the handshake has succeeded. It signs the autokey and device id,
 * 3DES-encrypts the URL-encoded body with Config.RANDOM_KEY, and posts it asynchronously to the
 * auto-login URL. Success and failure both forward the raw response map to one callback, so the
 * callback has to judge the outcome from the map. A failed handshake forwards the handshake map,
 * which may be null, and nothing is sent.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_autoLoginCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class AutoLoginHandshake implements my_handshakeCallback {
	final my_autoLoginCallback callback;
	final String autokey;
	final String deviceId;

	AutoLoginHandshake(String autokey, String deviceId, my_autoLoginCallback callback) {
		this.autokey = autokey;
		this.deviceId = deviceId;
		this.callback = callback;
	}

	public void callback(final Map<?, ?> localMap)
	{
		if ((localMap == null) || (localMap.get("code") == null) || (!"0".equals(localMap.get("code")))) {
			System.out.println("自动登陆握手失败>>>>>>>>>");
			this.callback.callback(localMap);
			return;
		}

		// The signature is taken over the raw values in the order autokey, deviceid, and the body
		// keeps that order with encoded values.
		String sign = SignUtil.sign("autokey=" + this.autokey + "&deviceid=" + this.deviceId);
		String postStr = "autokey=" + EncoderUtil.encode(this.autokey) + "&deviceid=" + EncoderUtil.encode(this.deviceId);

		try {
			postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
		} catch (Exception e1) {
			e1.printStackTrace();
			// An encryption failure leaves an empty body, which is still posted.
			postStr = "";
		}
		LogDebugger.info("my_autoLogin", "postStr " + postStr);
		GLPostRequest localGLPostRequest = new GLPostRequest(RequestConstant.getAutoLoginUrl(), postStr, sign) {
			protected void onSuccess(Map<?, ?> paramMap) {
				System.out.println("自动登陆成功>>>>>>>>>");
				AutoLoginHandshake.this.callback.callback(paramMap);
			}

			protected void onFailure(Map<?, ?> paramGLException)
			{
				System.out.println("自动登陆失败>>>>>>>>>");
				AutoLoginHandshake.this.callback.callback(paramGLException);
			}
		};
		GLRequestExecutor.doAsync(localGLPostRequest);
	}
}
