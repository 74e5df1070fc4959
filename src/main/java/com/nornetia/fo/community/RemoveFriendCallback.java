/*
 * Handles the reply to unfollowing the article's author. It shows the server message or a generic
 * error, and resets FriendStatus to 0 on ReturnCode 0. The follow button is refreshed whether or
 * not the call worked.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class RemoveFriendCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleDetailActivity activity;
    final BaseArticle article;

    RemoveFriendCallback(ArticleDetailActivity activity, BaseArticle article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onResult(BaseModel<?> data) {
        if (null != data) {
            ToastUtils.show(activity.activity, data.Message);
            if (data.ReturnCode == 0) {
                // Sets 0 outright, whereas AddFriendCallback increments.
                article.FriendStatus = 0;
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
        activity.updateFollowButton();
    }
}
