/*
 * Uploads device info as a signed POST and, on success, saves the prepared device-info string in
 * shared preferences under KEY_ACTIVATOR_DEVICE_INFO before handing the response to the callback.
 * On failure it sends one more asynchronous POST to the activation URL, using the second body
 * string and an empty signature. That second attempt reports to the same callback whether it
 * succeeds or fails.
 */
package com.nornetia.gameplus;

import android.content.Context;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_activateCallback;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.Map;

final class ActivateRequest extends GLPostRequest {
	final Context context;
	final String storeDeviceInfo;
	final my_activateCallback callback;
	final String postStr;

	/**
	 * postStr is the signed body for the first attempt, and postStr2 is kept as the body for the
	 * unsigned retry in onFailure.
	 */
	ActivateRequest(String url, String postStr, String sign, Context context, String storeDeviceInfo, my_activateCallback callback, String postStr2) {
		super(url, postStr, sign);
		this.context = context;
		this.storeDeviceInfo = storeDeviceInfo;
		this.callback = callback;
		this.postStr = postStr2;
	}

	protected void onSuccess(Map<?, ?> paramMap) {
		// The preference is written before the callback runs, so code reached from the callback
		// can already read the saved device info.
		SharedPreferencesUtil.setSharedPreferences(this.context, "KEY_ACTIVATOR_DEVICE_INFO", this.storeDeviceInfo);
		if (this.callback != null)
			this.callback.callback(paramMap);
	}

	protected void onFailure(Map<?, ?> paramGLException)
	{
		final my_activateCallback activateCallback = callback;
		// retry the upload once without a signature
		LogDebugger.println("activate device, upload deviceinfo again");
		GLPostRequest request = new GLPostRequest(RequestConstant.getActiveUrl(), postStr, "") {
			protected void onSuccess(Map<?, ?> paramMap) {
				SharedPreferencesUtil.setSharedPreferences(context, "KEY_ACTIVATOR_DEVICE_INFO", storeDeviceInfo);
				if (callback != null)
					callback.callback(paramMap);
			}

			protected void onFailure(Map<?, ?> paramGLException)
			{
				if (activateCallback != null)
				{
					activateCallback.callback(paramGLException);
				}
			}
		};
		GLRequestExecutor.doAsync(request);
	}
}
