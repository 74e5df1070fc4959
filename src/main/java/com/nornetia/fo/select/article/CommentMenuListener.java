/*
 * Dispatches a choice from a comment's popup menu by matching the chosen label text against fixed
 * labels. Reply and delete go back to the adapter. Follow and unfollow call ArticleNavigator with
 * callbacks that set comment.FriendStatus. Report opens a report dialog, and the two view-only
 * options set the activity's target user, which requires the adapter's context to be an
 * ArticleDetailActivity.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.utils.GlobalPopup;

import java.util.List;

class CommentMenuListener implements GlobalPopup.OnItemSelectedListener {

final CommentAdapter adapter;
final List items;
final BaseComment comment;
final int position;

CommentMenuListener(CommentAdapter a, List n, BaseComment c, int p){
	adapter = a;
	items = n;
	comment = c;
	position = p;
}

@Override
public void onItemSelected(int index) {
	// items must hold Strings in the same order the popup shows them; a label that matches none of
	// the cases does nothing.
	String item = (String) items.get(index);
	if("回复".equals(item)){
		//回复
		adapter.sendReply(index, true, comment);
	}else if("删除".equals(item)){
		//删除楼层
		adapter.showDeleteFloorDialog(1, comment.ReplyId, index, comment);
	}else if("关注TA".equals(item)){
		//关注
		new ArticleNavigator().followUser(adapter.context, comment.UserId, new FollowCallback(this));
	}else if("取消关注".equals(item)){
		//取消关注
		new ArticleNavigator().unfollowUser(adapter.context, comment.UserId, new UnfollowCallback(this));
	}else if("举报".equals(item)){
		//举报
		ReportDialogs.showReportDialog(adapter.context, 2, position + "", index, null);
	}else if("只看TA".equals(item)){
		//只看TA
		((ArticleDetailActivity)adapter.context).setTargetUser(comment.UserId);
	}else if("取消只看TA".equals(item)){
		//取消只看TA
		((ArticleDetailActivity)adapter.context).setTargetUser(0);
	}
}

}
