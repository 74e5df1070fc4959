/*
 * Handles a follow request sent from the comment menu. It toasts the server message and, on
 * ReturnCode 0, sets the menu comment's FriendStatus to 1; the list itself is not refreshed here.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FollowCallback implements ArticleNavigator.FriendActionCallback{

final CommentMenuListener menuListener;

FollowCallback(CommentMenuListener m){
	menuListener = m;
}

@Override
public void onResult(BaseModel<?> result) {
	if(result != null){
		ToastUtils.showToast(menuListener.adapter.context, result.Message);
		if(result.ReturnCode == 0){
			menuListener.comment.FriendStatus = 1;
		}
	}else{
		ToastUtils.showToast(menuListener.adapter.context, menuListener.adapter.context.getString(R.string.unknow_error));
	}
}

}
