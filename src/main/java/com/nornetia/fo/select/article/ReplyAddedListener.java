/*
 * Adds a newly posted reply to its parent comment in the adapter's list, found by position, then
 * refreshes. A null reply or a position past the list's end is ignored.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;

import java.util.ArrayList;

class ReplyAddedListener implements ReplyPopup.CommentResultListener{

final CommentAdapter adapter;

ReplyAddedListener(CommentAdapter a){
	adapter = a;
}

@Override
public void onResult(int type, int position, BaseComment comment) {
	if(comment != null && adapter.comments.size() > position){
		BaseComment item = adapter.comments.get(position);
		if(item != null){
			if(item.Replies == null){
				item.Replies = new ArrayList<BaseComment>();
			}
			
			// Example: ReplyCount 1 adds the reply and becomes 2; the next reply is not added and
			// ReplyCount becomes 3.
			if(item.ReplyCount < 2){
				//回复数少于2时才加入列表
				item.Replies.add(comment);
			}
			item.ReplyCount++;
			adapter.notifyDataSetChanged();
		}
	}
}

}
