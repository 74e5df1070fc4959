package com.nornetia.fo.select.article;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

// Removes the deleted article from the list once the server confirms
class DeleteCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter adapter;
    final int articleId;

    @Override
    public void onResult(BaseModel<?> basemodel) {
        if (basemodel == null) {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
            return;
        }
        // The server message is shown whenever a result arrives. On failure a generic error toast follows it.
        ToastUtils.show(adapter.context, basemodel.Message);
        if (basemodel.ReturnCode == 0) {
            int i = -1;
            // Only the first article with a matching id is removed.
            for (int j = 0; j < adapter.articles.size(); j++) {
                if (adapter.articles.get(j).ArticleId == articleId) {
                    i = j;
                    break;
                }
            }

            if (i != -1) {
                adapter.articles.remove(i);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }

    DeleteCallback(ArticleListAdapter articleListAdapter, int i) {
        adapter = articleListAdapter;
        articleId = i;
    }

}
