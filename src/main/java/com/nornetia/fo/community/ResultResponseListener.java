/*
 * Shows the server's message for a reply-list operation, or a generic error string when no reply
 * was parsed.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ResultResponseListener implements com.android.volley.Response.Listener<BaseModel<Object>> {

	final ReplyListActivity activity;
	
	ResultResponseListener(ReplyListActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onResponse(BaseModel<Object> response) {
		// 提示结果信息
		if(response != null) {
			// The message is shown for every non-null reply, whatever its ReturnCode.
			ToastUtils.show(activity.activity, response.Message);
			if(response.ReturnCode == 0) {
			}
		} else {
			ToastUtils.show(activity.activity, 
					activity.activity.getString(R.string.unknow_error));
		}	
	}
	
}
