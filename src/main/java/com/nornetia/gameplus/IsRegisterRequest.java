/*
 * Posts a registration check and forwards the response map unchanged to the callback on both
 * success and failure, so only the map's contents tell the two apart.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_isRegisterCallback;

import java.util.Map;

final class IsRegisterRequest extends GLPostRequest {
	final my_isRegisterCallback callback;

	IsRegisterRequest(String url, String postStr, String sign, my_isRegisterCallback callback) {
		super(url, postStr, sign);
		this.callback = callback;
	}

	protected void onSuccess(Map<?, ?> paramMap) {
		this.callback.callback(paramMap);
	}

	protected void onFailure(Map<?, ?> paramMap)
	{
		this.callback.callback(paramMap);
	}
}
