/*
 * Click handler for a reply's delete icon, bound to one reply and its row position; a click opens
 * the adapter's confirmation dialog as operation type 2, using the reply id as request id.
 */
package com.nornetia.fo.community.comment;

import android.view.View;

import com.nornetia.fo.dynamic.model.BaseComment;

class ReplyDeleteClickListener implements View.OnClickListener {
    final ReplyListAdapter owner;
    final BaseComment comment;
    final int position;

    ReplyDeleteClickListener(ReplyListAdapter owner, BaseComment _comment, int _position) {
        this.owner = owner;
        comment = _comment;
        position = _position;
    }

    @Override
	public void onClick(View v) {
		owner.showDeleteDialog(2, comment.ReplyId, position, null);
	}
}
