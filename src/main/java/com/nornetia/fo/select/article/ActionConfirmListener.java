package com.nornetia.fo.select.article;

import com.b.a.a.b_2;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;

/**
 * a() sends the reply deletion. actionType, position and comment are carried only so
 * DeleteResultCallback can choose how to refresh.
 */
class ActionConfirmListener implements b_2.a_2{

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
public void a() {
	new ArticleNavigator().deleteReply(adapter.context, replyId, new DeleteResultCallback(this));
}

@Override
public void b() {
	
}

}
