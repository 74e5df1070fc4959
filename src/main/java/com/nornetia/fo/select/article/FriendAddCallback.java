/*
 * Applies the result of a follow request to the article shared with the adapter. Any non-null
 * result has its message toasted, and a ReturnCode of 0 adds one to FriendStatus, so the next
 * toggle tap routes to unfollow. A null result shows a generic error, and no rows are redrawn.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendAddCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter adapter;
    final BaseArticle article;

    @Override
    public void onResult(BaseModel<?> basemodel) {
        if (basemodel != null) {
            ToastUtils.show(adapter.context, basemodel.Message);
            if (basemodel.ReturnCode == 0)
                article.FriendStatus = 1 + article.FriendStatus;
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }

    FriendAddCallback(ArticleListAdapter articleListAdapter, BaseArticle basearticle) {
        adapter = articleListAdapter;
        article = basearticle;
    }
}
