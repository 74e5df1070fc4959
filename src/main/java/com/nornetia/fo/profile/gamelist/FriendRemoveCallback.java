/*
 * Handles the reply to an unfollow request. A non-null reply shows its message, and ReturnCode 0
 * sets FriendStatus to 0 whatever it held, so the next tap follows. A null reply shows the generic
 * error instead.
 */
package com.nornetia.fo.profile.gamelist;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendRemoveCallback implements com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback  {
    final ArticleListAdapter adapter;
    final BaseArticle article;
    
    FriendRemoveCallback(ArticleListAdapter adapter, BaseArticle article) {
    	super();
    	this.adapter = adapter;
    	this.article = article;
    }
    
    @Override
    public void onResult(BaseModel<?> resp) {
        if (resp != null) {
            ToastUtils.show(adapter.context, resp.Message);
            if (resp.ReturnCode == 0) {
                article.FriendStatus = 0;
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }

}
