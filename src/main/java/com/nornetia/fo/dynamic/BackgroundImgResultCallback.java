/*
 * Handles the reply to choosing a background image. On ReturnCode 0 it returns the reply's string
 * to the calling screen as RESULT_OK and closes BackgroundImgsActivity; otherwise the screen stays
 * open and a toast shows the error.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class BackgroundImgResultCallback implements com.android.volley.Response.Listener<BaseModel<String>> {
	
	final BackgroundImgsActivity activity;
	
	BackgroundImgResultCallback(BackgroundImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final BaseModel<String> response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.gridView.onRefreshComplete();
		if (response != null) {
			if (response.ReturnCode == 0) {
				final Intent i = new Intent();
				// Whoever receives this result must read it under the same "BackgroundImg" extra
				// key.
				i.putExtra("BackgroundImg", response.ReturnObject);
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();
			} else {
				ToastUtils.show(activity.context, response.Message);
			}
		} else {
			ToastUtils.show(activity.context, activity.context.getString(R.string.unknow_error));
		}
	}
}
