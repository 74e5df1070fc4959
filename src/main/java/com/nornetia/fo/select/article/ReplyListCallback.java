/*
 * Volley listener for a reply-list request that replaces the Replies of the comment at position
 * with the fetched replies and refreshes the adapter.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ReplyListCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseComment>>>{

final CommentAdapter adapter;
final int position;

ReplyListCallback(CommentAdapter a, int p){
	adapter = a;
	position = p;
}

@Override
public void onResponse(BaseModel<List<BaseComment>> result) {
	if(result != null){
		// The list may have shrunk since the request, so a position past its end is dropped
		// silently.
		if(adapter.comments.size() <= position){
			return;
		}
		// ReplyCount drops by one on every non-null response, whatever ReturnCode is; for example,
		// 4 becomes 3 before the replies load.
		adapter.comments.get(position).ReplyCount = adapter.comments.get(position).ReplyCount - 1;
		List<BaseComment> moreReplys = adapter.comments.get(position).Replies;
		
		if(moreReplys == null){
			moreReplys = new ArrayList<BaseComment>();
			adapter.comments.get(position).Replies = moreReplys;
		}else{
			// Existing replies are cleared before filling, so a failed request leaves Replies
			// empty while the message is toasted.
			moreReplys.clear();
		}
		
		if(result.ReturnCode == 0 && result.ReturnObject != null){
			List<BaseComment> replys = result.ReturnObject;
			if(replys != null && replys.size() > 0){
				moreReplys.addAll(replys);
			}
		}else{
			ToastUtils.showToast(adapter.context, result.Message);
		}
		
		adapter.notifyDataSetChanged();
	}else{
		ToastUtils.showToast(adapter.context, adapter.context.getResources().getString(R.string.unknow_error));
	}
}

}
