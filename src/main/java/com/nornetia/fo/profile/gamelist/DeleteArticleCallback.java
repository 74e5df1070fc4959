/*
 * Handles the reply to an article deletion. A non-null reply always shows its message. On
 * ReturnCode 0 it finds the first article with the deleted id by linear search, removes it from
 * the adapter's list and calls notifyDataSetChanged so the row goes away. If no article matches,
 * the list stays as it was.
 */
package com.nornetia.fo.profile.gamelist;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class DeleteArticleCallback implements com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter adapter;
    final int articleId;
	
	DeleteArticleCallback(ArticleListAdapter adapter, int articleId){
		this.adapter = adapter;
		this.articleId = articleId;
	}
	
	@Override
    public void onResult(BaseModel<?> resp) {
        if (resp != null) ToastUtils.show(adapter.context, resp.Message);
        // Any other ReturnCode shows resp.Message followed by the generic error toast; a null
        // resp shows only the generic error.
        if (resp != null && resp.ReturnCode == 0) { // 删除成功
            // 删除成功之后立刻刷新界面
            int index = -1;
            // Example: ids [5, 9, 12] and articleId 9 give index 1, leaving [5, 12]; the loop
            // stops at the first match.
            for (int i = 0; i < adapter.articles.size(); i++) {
                if (adapter.articles.get(i).ArticleId == articleId) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                adapter.articles.remove(index);
                // Notified only when an item was actually removed.
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }
}
