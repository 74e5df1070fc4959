/*
 * Applies the outcome of a reply delete started by ActionConfirmListener. After toasting the
 * message, a ReturnCode of 0 with actionType 1 removes the comment at position and refreshes the
 * whole list. With actionType 2 it reloads replies for the comment's ReplyId. Any other type only
 * toasts.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class DeleteResultCallback implements ArticleNavigator.FriendActionCallback{

final ActionConfirmListener holder;

DeleteResultCallback(ActionConfirmListener l){
	holder = l;
}

@Override
public void onResult(BaseModel<?> result) {
	if(result != null){
		ToastUtils.showToast(holder.adapter.context, result.Message);
		
		if(result.ReturnCode == 0){
			if(holder.actionType == 1){
				holder.adapter.comments.remove(holder.position);
				
				holder.adapter.notifyDataSetChanged();
			}else if(holder.actionType == 2){
				holder.adapter.loadReplies(holder.comment.ReplyId, holder.position);
			}
		}
	}else{
		ToastUtils.showToast(holder.adapter.context, holder.adapter.context.getString(R.string.unknow_error));
	}
}

}
