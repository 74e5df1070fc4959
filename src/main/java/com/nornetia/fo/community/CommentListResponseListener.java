/*
 * Applies a page of replies to ReplyListActivity. A non-empty page is appended, and the last
 * reply's id becomes lastId, the cursor for the next request. An empty or missing page, an error
 * code or a null reply sets loading to true instead. The refresh spinner always ends and
 * refreshable is set back to true.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CommentListResponseListener implements com.android.volley.Response.Listener<BaseModel<List<BaseComment>>> {

	final  ReplyListActivity owner;
	final boolean refresh;
	
	CommentListResponseListener(ReplyListActivity activity, boolean ref) {
		this.owner = activity;
		this.refresh = ref;
	}
	
	@Override
	public void onResponse(BaseModel<List<BaseComment>> response) { 
		owner.listView.onRefreshComplete();
		owner.refreshable = true;
		if(response != null) {
			if(response.ReturnCode == 0) {
				if(response.ReturnObject != null) {
					List<BaseComment> replyList = response.ReturnObject;
					int count = replyList.size();
					if(count > 0) {
						// For replies with ids 41, 42 and 43, lastId becomes 43, the value
						// ReplyListRefreshListener passes to the next loadReplies call.
						owner.lastId = replyList.get(count - 1).ReplyId;
						owner.replies.addAll(response.ReturnObject);
						owner.adapter.notifyDataSetChanged();
					} else {
						owner.loading = true;
					}	
				} else {
					owner.loading = true;
				}
			} else {
				owner.loading = true;
				// 提示错误
	    		if(!refresh) {
	    			ToastUtils.show(owner.activity, response.Message);
	    		}
			}
		} else {
			owner.loading = true;
			// 提示错误
			ToastUtils.show(owner.activity, owner.activity.getString(R.string.unknow_error));
		}
	}
	
}
