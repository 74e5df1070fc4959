/*
 * Handles a like toggle from the header's ActionClickListener, flipping the comment's local like
 * state after the server reports success and then refreshing the adapter.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class HeaderLikeCallback implements ArticleNavigator.FriendActionCallback {

final CommentAdapter.ActionClickListener holder;

HeaderLikeCallback(CommentAdapter.ActionClickListener h){
	holder = h;
}

@Override
public void onResult(BaseModel<?> result) {
	if(result != null){
		ToastUtils.showToast(holder.adapter.context, result.Message);
		if(result.ReturnCode == 0){
			// The new state comes from the current flag, not from the response: IsLike true with
			// LikeCount 5 becomes false with 4, and the reverse adds one.
			if(holder.comment.IsLike){
				holder.comment.LikeCount--;
				holder.comment.IsLike = false;
			}else{
				holder.comment.LikeCount++;
				holder.comment.IsLike = true;
			}
			holder.adapter.notifyDataSetChanged();
		}
	}else{
		ToastUtils.showToast(holder.adapter.context, holder.adapter.context.getString(R.string.unknow_error));
	}
}

}
