/*
 * Applies the server's answer to a like toggle to the article object the list shares. The message
 * is toasted for any non-null result, and a generic error is shown for null.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

// Updates the like state from the server's reply message
class LikeCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter adapter;
    final BaseArticle article;

    @Override
    public void onResult(BaseModel<?> basemodel) {
        if (basemodel != null) {
            ToastUtils.show(adapter.context, basemodel.Message);
            if (basemodel.ReturnCode == 0) {
                // With ReturnCode 0 the message is compared with two fixed strings. The first
                // marks the article liked and adds one like, and the second unmarks it and removes
                // one. Any other message changes nothing, though the rows are still redrawn.
                if ("\u70B9\u8D5E\u6210\u529F".equals(basemodel.Message)) {
                    article.IsLike = true;
                    article.LikeCount = 1 + article.LikeCount;
                } else
                if ("\u53D6\u6D88\u70B9\u8D5E\u6210\u529F".equals(basemodel.Message)) {
                    article.LikeCount = -1 + article.LikeCount;
                    article.IsLike = false;
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }

    LikeCallback(ArticleListAdapter articleListAdapter, BaseArticle basearticle) {
        adapter = articleListAdapter;
        article = basearticle;
    }
}
