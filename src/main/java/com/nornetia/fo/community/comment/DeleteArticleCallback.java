/*
 * Handles the response to an article deletion by removing the matching article from the adapter's
 * list and refreshing the adapter. Any non-null response shows its message; a null response or a
 * non-zero ReturnCode also shows a generic error.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

  class DeleteArticleCallback implements ArticleNavigator.FriendActionCallback{
    
    @Override
    public void onResult(BaseModel<?> result) {
      // result is null when the request returns no response; that case falls to the generic error.
      if(result != null) ToastUtils.show(adapter.context, result.Message);
      if(result != null && result.ReturnCode == 0){
        // Only the first article with this id is removed. With ids [5, 9, 12] and articleId 9, pos
        // is 1 and the list becomes [5, 12]; when nothing matches, the list and view stay
        // unchanged.
        int pos = -1;
        for(int i=0;i<adapter.articles.size();i++){
          BaseArticle article = adapter.articles.get(i);
          if(article.ArticleId == articleId){
            pos = i;
            break;
          }
        }
        
        if(pos != -1){
          adapter.articles.remove(pos);
          adapter.notifyDataSetChanged();
        }
        
      }else{
        ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
      }
    }
    final int articleId;
    final ArticleListAdapter3 adapter;
    DeleteArticleCallback(ArticleListAdapter3 articlelistadapter2, int i)
    {
      adapter = articlelistadapter2;
      articleId = i;
    }
  }
