/*
 * Applies the result of following an article's author. The server message is toasted, and on
 * ReturnCode 0 the article's FriendStatus goes up by one; a null result shows the generic error
 * text instead.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendFollowCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter3 adapter;
    final BaseArticle article;

    FriendFollowCallback(ArticleListAdapter3 adapter, BaseArticle article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onResult(BaseModel<?> result) {
        if (result != null) {
            ToastUtils.show(adapter.context, result.Message);
            if (result.ReturnCode == 0) {
                // Incremented rather than set, so an article at 0 becomes 1;
                // FriendUnfollowCallback sets it back to 0.
                article.FriendStatus = article.FriendStatus + 1;
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }
}
