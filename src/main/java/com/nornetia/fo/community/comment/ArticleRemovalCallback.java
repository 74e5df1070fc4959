/*
 * Handles the server's answer to removing an article. The returned message is always toasted. On
 * ReturnCode 0, the article with the stored id is dropped from the adapter's list and the list is
 * redrawn. Any other code adds a generic unknown-error toast.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleRemovalCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter3 adapter;
    final int articleId;

    ArticleRemovalCallback(ArticleListAdapter3 adapter, int articleId) {
        this.adapter = adapter;
        this.articleId = articleId;
    }

    @Override
    public void onResult(BaseModel<?> result) {
        ToastUtils.show(adapter.context, result.Message);
        if (result.ReturnCode == 0) {
            // Only the first matching article is removed; -1 means none matched, so the list is
            // left untouched.
            int targetIndex = -1;
            for (int i = 0; i < adapter.articles.size(); i++) {
                if (adapter.articles.get(i).ArticleId == articleId) {
                    targetIndex = i;
                    break;
                }
            }

            if (targetIndex != -1) {
                adapter.articles.remove(targetIndex);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(adapter.context,
                    adapter.context.getString(R.string.unknow_error));
        }
    }
}
