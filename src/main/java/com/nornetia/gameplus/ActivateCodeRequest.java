/*
 * Posts an activation-code request and reports the outcome to its callback as a status plus the
 * raw response map: 1 when the request succeeds, -1 when it fails.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_activateCodeCallback;

import java.util.Map;

final class ActivateCodeRequest extends GLPostRequest {
	final my_activateCodeCallback callback;

	ActivateCodeRequest(String url, String postStr, String sign, my_activateCodeCallback callback) {
		super(url, postStr, sign);
		this.callback = callback;
	}

	protected void onSuccess(Map<?, ?> paramMap) {
		this.callback.callback(1, paramMap);
	}

	protected void onFailure(Map<?, ?> paramMap)
	{
		this.callback.callback(-1, paramMap);
	}
}
