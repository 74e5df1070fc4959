/*
 * Updates one article's like state from the response to a like request, then refreshes the
 * adapter. The server message is shown when present, and a null response shows a generic error.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

  class LikeCallback
    implements ArticleNavigator.FriendActionCallback
  {

    @Override
    public void onResult(BaseModel<?> result)
    {
      if (result != null)
      {
        ToastUtils.show(adapter.context, result.Message);
        if (result.ReturnCode == 0)
        {
          // The direction comes from the exact message text: a like raises LikeCount (3 becomes 4)
          // and an unlike lowers it. Any other successful message only redraws the list.
          if("点赞成功".equals(result.Message)){
            article.IsLike = true;
            article.LikeCount++;
          }else if("取消点赞成功".equals(result.Message)){
            article.LikeCount--;
            article.IsLike = false;
          }
          adapter.notifyDataSetChanged();
        }
      } else
      {
        ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
      }
    }

    final BaseArticle article;
    final ArticleListAdapter3 adapter;

    LikeCallback(ArticleListAdapter3 articlelistadapter2, BaseArticle basearticle)
    {
      adapter = articlelistadapter2;      
      article = basearticle;
    }
  }
