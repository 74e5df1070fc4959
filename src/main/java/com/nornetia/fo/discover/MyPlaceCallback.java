/*
 * Handles the my-place reply for the ranking screen: on success it stores the text and redraws the
 * my-place line, otherwise it toasts the server message.
 */
package com.nornetia.fo.discover;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class MyPlaceCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {

	final RankingListActivity activity;

	MyPlaceCallback(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<Object> responseObject) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (responseObject != null) {
			if (responseObject.ReturnCode == 0) {
				// ReturnObject is cast to String, so a non-string value throws here.
				activity.myPlaceText = (String) responseObject.ReturnObject;

				activity.refreshMyPlace();
			} else {
				ToastUtils.showToast(activity.activity, responseObject.Message);
			}
		}
	}
}
