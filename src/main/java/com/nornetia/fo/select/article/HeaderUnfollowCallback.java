/*
 * Handles an unfollow request from the header's ActionClickListener. The server message is
 * toasted, and ReturnCode 0 resets the holder comment's FriendStatus to 0. A null result toasts
 * R.string.unknow_error with no state change.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class HeaderUnfollowCallback implements ArticleNavigator.FriendActionCallback {

final CommentAdapter.ActionClickListener holder;

HeaderUnfollowCallback(CommentAdapter.ActionClickListener h){
	holder = h;
}

@Override
public void onResult(BaseModel<?> result) {
	if(result != null){
		ToastUtils.showToast(holder.adapter.context, result.Message);
		if(result.ReturnCode == 0){
			holder.comment.FriendStatus = 0;
		}
	}else{
		ToastUtils.showToast(holder.adapter.context, holder.adapter.context.getString(R.string.unknow_error));
	}
}

}
