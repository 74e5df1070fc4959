/*
 * Handles the server reply to a request made while a loading dialog is shown. The dialog is
 * dismissed first in every case. Return codes 0 and 10401 both clear the stored login state
 * through LoginUtils and report success with a null argument. Any other code shows the server
 * message and reports failure, a null reply shows a generic error string, and the callback may be
 * null.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.widgets.LoadingDialog;

final class LoginResultHandler implements com.android.volley.Response.Listener<BaseModel<Object>> {
	final Activity activity;
	final LoginUtils.LoginCallback2 callback;
	final LoadingDialog dialog;
	LoginResultHandler(LoadingDialog dialog, Activity activity, LoginUtils.LoginCallback2 callback){
		this.activity = activity;
		this.callback = callback;
		this.dialog = dialog;
	}
	@Override
	public void onResponse(BaseModel<Object> response) {
		dialog.dismiss();
		if(response != null){
			if(response.ReturnCode == 0){
				LoginUtils.clearLoginState(activity);
				
				if(callback != null){
					callback.onSuccess(null);
				}
			}else if(response.ReturnCode == 10401){
				LoginUtils.clearLoginState(activity);
				if(callback != null){
					callback.onSuccess(null);
				}
			}else {
				//show msg
				ToastUtils.show(activity, response.Message);
				if(callback != null){
					callback.onFailure();
				}
			}
		}else {
			ToastUtils.show(activity, activity.getString(com.quararex.dna.R.string.unknow_error));
			if(callback != null){
				callback.onFailure();
			}
		}
	}

}
