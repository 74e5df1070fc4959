/*
 * Opens a reply to the tapped comment in ReplyListActivity.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.dynamic.model.BaseComment;

class ReplyListItemClickListener implements AdapterView.OnItemClickListener {
	
	final ReplyListActivity activity;
	
	ReplyListItemClickListener(ReplyListActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    	// The row id indexes replies, and ids outside 0 to size minus 1 are ignored; the raw
    	// position is still passed on to replyToComment.
    	if(id >= 0 && id < activity.replies.size()) {
    		BaseComment comment = activity.replies.get((int) id);
    		activity.replyToComment(position, true, comment);
    	}
	}

}
