/*
 * Applies a user-list reply to BlueUserListActivity: it dismisses the progress dialog, appends any
 * returned users to the shared list, hands that list to the adapter, and shows a toast otherwise.
 */
package com.nornetia.fo.message;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class UserListResponseListener implements com.android.volley.Response.Listener<BaseModel<List<UserInfo>>> {

	BlueUserListActivity fragment;

	UserListResponseListener(BlueUserListActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseModel<List<UserInfo>> result) {
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		if (result != null) {
			// The branch depends only on whether ReturnObject has rows; a null or empty one shows
			// the server's Message instead.
			if (result.ReturnObject != null && result.ReturnObject.size() > 0) {
				fragment.users.addAll(result.ReturnObject);
				fragment.adapter.setUsers(fragment.users);
				fragment.adapter.notifyDataSetChanged();
			} else {
            	ToastUtils.show(fragment.activity, result.Message);
			}
		} else {
        	ToastUtils.show(fragment.activity, fragment.activity.getString(R.string.unknow_error));
		}
	}
}
