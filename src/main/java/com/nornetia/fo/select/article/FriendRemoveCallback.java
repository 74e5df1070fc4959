/*
 * Applies the result of an unfollow request. Any non-null result has its message toasted, and
 * ReturnCode 0 sets FriendStatus to 0 outright, so any earlier count returns to not-followed. A
 * null result shows a generic error, and no rows are redrawn.
 */
package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendRemoveCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter adapter;
    final BaseArticle article;

    @Override
    public void onResult(BaseModel<?> basemodel) {
        if (basemodel != null) {
            ToastUtils.show(adapter.context, basemodel.Message);
            if (basemodel.ReturnCode == 0)
                article.FriendStatus = 0;
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }

    FriendRemoveCallback(ArticleListAdapter articleListAdapter, BaseArticle basearticle) {
        adapter = articleListAdapter;
        article = basearticle;
    }
}
