/*
 * Applies an unfollow response to one article. On ReturnCode 0 it sets FriendStatus to 0, so the
 * next follow click in ArticleListAdapter3 follows again.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

  class UnfollowCallback
    implements ArticleNavigator.FriendActionCallback
  {

    @Override
    public void onResult(BaseModel<?> result)
    {
      if (result != null)
      {
        // The adapter is not notified here. A null response shows a generic error instead of a
        // server message.
        ToastUtils.show(adapter.context, result.Message);
        if (result.ReturnCode == 0){
          //取消关注
          article.FriendStatus = 0;
        }
      } else
      {
        ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
      }
    }

    final BaseArticle article;
    final ArticleListAdapter3 adapter;

    UnfollowCallback(ArticleListAdapter3 articlelistadapter2, BaseArticle basearticle)
    {
      adapter = articlelistadapter2;      
      article = basearticle;
    }
  }
