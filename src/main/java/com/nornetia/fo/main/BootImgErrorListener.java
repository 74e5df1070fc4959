package com.nornetia.fo.main;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

/**
 * A failed message count is only logged; the next timer run asks again.
 */
class BootImgErrorListener implements ErrorCallback {
	final MainActivity activity;

	BootImgErrorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		ToastUtils.log(activity.logTag, "GetMessageCount: " + error);
	}
}
