/*
 * After a reply is posted, updates ReplyListActivity's reply count and header and returns the list
 * position to the caller with operate_type 13.
 */
package com.nornetia.fo.community;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;

class ReplyCallback implements ReplyPopup.CommentResultListener {

	final ReplyListActivity activity;
	
	ReplyCallback(ReplyListActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onResult(int commentCode, int status, BaseComment result) {
		if(result != null) {
			// The count is checked before it is incremented. Below 10 replies the list reloads
			// from the start with lastId 0, so a count of 9 reloads and then becomes 10; at 10 or
			// more only the count changes.
			if(activity.replyComment.ReplyCount < 10) {
				activity.lastId = 0;
				activity.replies.clear();
				activity.loadReplies(activity.lastId, false);
			}
			activity.replyComment.ReplyCount += 1;
			activity.bindReplyHeader();
			activity.adapter.notifyDataSetChanged();
			
			// 回传参数到父页面更新列表
			Intent intent = new Intent();
			intent.putExtra("position", activity.position);
			intent.putExtra("operate_type", 13);
			activity.setResult(Activity.RESULT_OK, intent);
		}
	}

}
