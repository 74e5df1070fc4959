/*
 * Continues adding a sub-account once a handshake reply arrives with code "0". It signs the device
 * id, sub-account name and user id, 3DES-encrypts the URL-encoded body with Config.RANDOM_KEY, and
 * posts it asynchronously to the add-sub-account URL. On a successful reply it decrypts the data
 * field with the same key and stores its subAccs array as a JSON string under subAccounts in the
 * caller's retMap, then calls back with status 0. Every other path calls back with a nonzero
 * status and a message.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_addSubAccountCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

import org.json.JSONObject;

final class AddSubAccountHandshake implements my_handshakeCallback {
	final my_addSubAccountCallback callback;
	final String userId;
	final String deviceId;
	final String subName;
	/**
	 * Map supplied by the caller; this class only adds the subAccounts entry and passes the same
	 * map back on every callback path.
	 */
	final Map retMap;

	AddSubAccountHandshake(String deviceId, String subName, String userId, my_addSubAccountCallback callback, Map retMap) {
		this.deviceId = deviceId;
		this.subName = subName;
		this.userId = userId;
		this.callback = callback;
		this.retMap = retMap;
	}

	public void callback(final Map<?, ?> localMap)
	{
		// A null map, a missing code or any code other than the String "0" ends with -2 before a
		// request is built; because the check is String equality, an Integer 0 also fails.
		if ((localMap == null) || (localMap.get("code") == null) || (!"0".equals(localMap.get("code"))))
		{
			this.callback.callback(-2, "添加G家子账号失败", retMap);

			return;
		}

		// The signature is computed over the raw values, while the posted body carries the
		// URL-encoded ones.
		String sign = SignUtil.sign("deviceid=" + this.deviceId + "&subName=" + this.subName + "&userId=" + this.userId);
		String postStr = "deviceid=" + EncoderUtil.encode(this.deviceId) + "&subName=" + EncoderUtil.encode(this.subName) + "&userId=" + EncoderUtil.encode(this.userId);
		try
		{
			// If encryption throws, an empty body is still posted with the same signature.
			postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
		}
		catch (Exception e1) {
			e1.printStackTrace();
			postStr = "";
		}
		GLPostRequest localGLPostRequest = new GLPostRequest(RequestConstant.getAddSubAccountUrl(), postStr, sign) {
			protected void onSuccess(Map<?, ?> paramMap) {
				if (paramMap != null && paramMap.get("code") != null) {
					if ("0".equals(paramMap.get("code"))) {
						// the response payload is 3DES encrypted with the session key
						String data = (String) paramMap.get("data");
						String decrypted;
						try {
							// A decryption failure yields an empty string, which makes the
							// JSONObject constructor throw and ends in the -2 catch below.
							decrypted = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
						} catch (Exception e) {
							e.printStackTrace();
							decrypted = "";
						}
						try {
							JSONObject object = new JSONObject(decrypted);
							if (paramMap != null && paramMap.get("code") != null) {
								if ("0".equals(paramMap.get("code"))) {
									// getJSONArray throws when subAccs is absent or is not an
									// array, which also ends in the -2 catch.
									String subAccounts = object.getJSONArray("subAccs").toString();
									AddSubAccountHandshake.this.retMap.put("subAccounts", subAccounts);
									if (AddSubAccountHandshake.this.callback != null) {
										AddSubAccountHandshake.this.callback.callback(0, "", AddSubAccountHandshake.this.retMap);
									}
								} else if (AddSubAccountHandshake.this.callback != null) {
									AddSubAccountHandshake.this.callback.callback(Integer.parseInt(paramMap.get("code").toString()),
											paramMap.get("msg").toString(), AddSubAccountHandshake.this.retMap);
								}
							} else if (AddSubAccountHandshake.this.callback != null) {
								AddSubAccountHandshake.this.callback.callback(Integer.valueOf("-10869601"),
										ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"),
										AddSubAccountHandshake.this.retMap);
							}
						} catch (Exception e) {
							if (AddSubAccountHandshake.this.callback != null) {
								AddSubAccountHandshake.this.callback.callback(-2, "添加G家子账号失败。",
										AddSubAccountHandshake.this.retMap);
							}
							e.printStackTrace();
						}
					} else if (AddSubAccountHandshake.this.callback != null) {
						// A nonzero server code becomes the status, with the server's msg;
						// parseInt throws if that code is not numeric.
						AddSubAccountHandshake.this.callback.callback(Integer.parseInt(paramMap.get("code").toString()),
								paramMap.get("msg").toString(), AddSubAccountHandshake.this.retMap);
					}
				} else if (AddSubAccountHandshake.this.callback != null) {
					// A reply with no map or no code is reported as a timeout with status -2.
					AddSubAccountHandshake.this.callback.callback(-2, "网络超时，请稍候再试。",
							AddSubAccountHandshake.this.retMap);
				}
			}

			protected void onFailure(Map<?, ?> paramMap)
			{
				if (AddSubAccountHandshake.this.callback != null) {
					if (paramMap != null && paramMap.get("msg") != null) {
						// Transport failures report -1, using the server's msg when one is present
						// and a fixed message otherwise.
						AddSubAccountHandshake.this.callback.callback(-1, paramMap.get("msg").toString(), AddSubAccountHandshake.this.retMap);
					} else {
						AddSubAccountHandshake.this.callback.callback(-1, "添加G家子账号失败", AddSubAccountHandshake.this.retMap);
					}
				}
			}
		};
		GLRequestExecutor.doAsync(localGLPostRequest);
	}
}
