/*
 * Applies the result of unfollowing an article's author. The server message is toasted, and on
 * ReturnCode 0 the article's FriendStatus is reset; a null result falls back to the generic
 * unknown-error text.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendUnfollowCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter3 adapter;
    final BaseArticle article;

    FriendUnfollowCallback(ArticleListAdapter3 adapter, BaseArticle article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onResult(BaseModel<?> result) {
        if (result != null) {
            ToastUtils.show(adapter.context, result.Message);
            // Only ReturnCode 0 changes state; any other code leaves FriendStatus as it was after
            // the message is shown.
            if (result.ReturnCode == 0) {
                article.FriendStatus = 0; // 回到未关注的状态
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }
}
