/*
 * Handles the response that loads the floor comment heading a reply list. On success it stores the
 * comment, titles the screen with its floor number, binds the header and starts loading replies
 * from lastId. If the screen was asked to reply on arrival, it then opens the reply editor once,
 * sending the user to log in first when needed.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;

class ReplyListResponse implements com.android.volley.Response.Listener<BaseModel<BaseComment>> {
	final ReplyListActivity activity;
	ReplyListResponse(ReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<BaseComment> model) {
		if(activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if(model != null) {
			if(model.ReturnCode == 0) {
				// The comment may be null even on success; the title is then left as it was, while
				// header binding and reply loading still run.
				activity.replyComment = model.ReturnObject;
				if(activity.replyComment != null) {
					activity.titleView.setText("第" + activity.replyComment.FloorNumber + "楼");
				}
				activity.bindReplyHeader();
				activity.loadReplies(activity.lastId, true);
				//自动执行回复
				if(activity.doReply) {
					// The flag is cleared before the login check, so this response opens the
					// editor at most once, even when login is needed.
					activity.doReply = false;
					if(!LoginUtils.isLogin(activity.activity)) {
						LoginUtils.login(activity.activity, null);
					} else if(activity.replyComment != null) {
						ReplyPopup editor = new ReplyPopup(activity.activity);
						editor.showReplyDialog(2, activity.replyComment.ArticleId, activity.childReplyId, -1, activity.childReplyUsername, activity.showAt,
								new ReplyAddedResponse(this));
					}
				}
			} else {
				ToastUtils.show(activity.activity, model.Message);
			}
		} else {
			ToastUtils.show(activity.activity, activity.activity.getResources().getString(R.string.unknow_error));
		}
	}
}
