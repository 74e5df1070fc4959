/*
 * Reply listener for a settings request: it closes the progress dialog, then logs the reply's
 * toString under the current page name. Nothing is shown to the user, and a null reply is skipped.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class SettingResponseCallback implements com.android.volley.Response.Listener<BaseModel<Object>> {
	final SettingActivity activity;

	SettingResponseCallback(SettingActivity paramSettingActivity) {
		activity = paramSettingActivity;
	}

	public void onResponse(BaseModel<Object> paramBaseModel) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		if (paramBaseModel != null)
			ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, paramBaseModel.toString());
	}
}
