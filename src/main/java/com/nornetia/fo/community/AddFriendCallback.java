/*
 * Handles the server reply to a follow request for an article's author. It shows the server
 * message, or a generic error toast when there is no reply. On ReturnCode 0 it raises the
 * article's FriendStatus by one, and it refreshes the follow button in every case.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class AddFriendCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleDetailActivity activity;
    final BaseArticle article;

    AddFriendCallback(ArticleDetailActivity activity, BaseArticle article) {
        this.activity = activity;
        this.article = article;
    }

    @Override
    public void onResult(BaseModel<?> data) {
        if (null != data) {
            ToastUtils.show(activity.activity, data.Message);
            if (data.ReturnCode == 0) {
                // Increments rather than sets, so a status of 0 becomes 1.
                article.FriendStatus++;
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
        activity.updateFollowButton();
    }
}
