package com.nornetia.fo.main;

import com.android.volley.Response;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

/**
 * The device upload's answer: only logged.
 */
class ObjectModelCallback implements Response.Listener<BaseModel<Object>> {
	final MainActivity activity;

	ObjectModelCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<Object> response) {
		if (response != null) {
			ToastUtils.log(activity.logTag, "UpdateDevice: " + response.ReturnCode);
		}
	}
}
