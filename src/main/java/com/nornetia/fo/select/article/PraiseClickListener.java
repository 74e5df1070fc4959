/*
 * Starts a like toggle on a reply. A click plays the adapter's praise animation on the icon inside
 * the clicked view, then sends the comment's ReplyId to likeArticle with type 2 and hands the view
 * to PraiseResultCallback.
 */
package com.nornetia.fo.select.article;

import android.view.View;
import android.widget.ImageView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;

class PraiseClickListener implements View.OnClickListener{

final CommentAdapter adapter;
final BaseComment comment;

PraiseClickListener(CommentAdapter a, BaseComment c){
	adapter = a;
	comment = c;
}

@Override
public void onClick(View v) {
	ImageView iv = (ImageView) v.findViewById(R.id.praise_action_iv);
	adapter.playPraiseAnimation(iv);
	new ArticleNavigator().likeArticle(adapter.context, comment.ReplyId, 2, 
		new PraiseResultCallback(this, v));
}

}
