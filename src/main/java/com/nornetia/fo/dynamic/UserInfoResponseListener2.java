/*
 * Routes a user-info response to a UserInfoCallback. It dismisses any progress dialog, then calls
 * onLoaded when the code is 0 and an object came back. Otherwise it shows the server message, or a
 * generic error for a null response, and calls onMissing.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

class UserInfoResponseListener2 implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
	final PersonalDynamicActivity owner;
	final PersonalDynamicActivity.UserInfoCallback listener;
	UserInfoResponseListener2(PersonalDynamicActivity p,PersonalDynamicActivity.UserInfoCallback userinfocallback) {
		this.owner=p;
		this.listener=userinfocallback;
	}
	
	@Override
	public void onResponse(BaseModel<UserInfo> response) {
		if(owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		if(response != null) {
			// A success code with no returned object is also treated as missing.
			if(response.ReturnCode == 0 && response.ReturnObject != null){
				listener.onLoaded(response.ReturnObject);	
			} else{
				ToastUtils.show(owner.activity, response.Message);	
				listener.onMissing();
			}
		} else {
			ToastUtils.show(owner.activity, owner.activity.getResources().getString(R.string.unknow_error));
			listener.onMissing();
		}
	}

}
