/*
 * Handles the server's answer to deleting a reply: it shows the message and, when deletion
 * succeeded for operateType 1, returns the activity's position with operate_type 14 to the caller
 * and closes the reply list screen.
 */
package com.nornetia.fo.community;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ReplyDeleteResponse implements ArticleNavigator.FriendActionCallback {
	final ReplyDeleteAction parent;
	ReplyDeleteResponse(ReplyDeleteAction parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(BaseModel<?> model) {
		if(model != null) {
			//删除回复
			ToastUtils.show(parent.activity.activity, model.Message);
			// Any other operate type, or a nonzero code, only shows the message and leaves the
			// screen open.
			if(model.ReturnCode == 0 && parent.operateType == 1) {
				Intent data = new Intent();
				data.putExtra("position", parent.activity.position);
				data.putExtra("operate_type", 14);
				parent.activity.setResult(Activity.RESULT_OK, data);
				parent.activity.finish();
			}
		} else {
			ToastUtils.show(parent.activity.activity, parent.activity.activity.getString(R.string.unknow_error));
		}
	}
	
}
