/*
 * Confirms deletion of a reply. On confirm it asks ArticleNavigator to delete the reply identified
 * by replyId. It passes itself to DeleteResultCallback, which later reads adapter, actionType,
 * position and comment to update the list.
 */
package com.nornetia.fo.select.article;

import com.common.ui.dialog.ConfirmDialog;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;

class ActionConfirmListener implements ConfirmDialog.OnButtonClickListener{

final CommentAdapter adapter;
final int replyId;
final int actionType;
final int position;
final BaseComment comment;

ActionConfirmListener(CommentAdapter a, int replyId, int type, int pos, BaseComment c){
	adapter = a;
	this.replyId = replyId;
	actionType = type;
	position = pos;
	comment = c;
}

@Override
public void onConfirm() {
	new ArticleNavigator().deleteReply(adapter.context, replyId, new DeleteResultCallback(this));
}

/**
 * Cancel sends no request and leaves the list untouched.
 */
@Override
public void onCancel() {
	
}

}
