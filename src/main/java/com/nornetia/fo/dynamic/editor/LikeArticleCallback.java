package com.nornetia.fo.dynamic.editor;

import com.a.a.r.b_2;
import com.quararex.dna.model2.BaseModel;

/**
 * Only passes the reply on; it holds no dialog because likeArticle never shows one.
 */
class LikeArticleCallback implements b_2<BaseModel<Object>> {
    final ArticleNavigator.FriendActionCallback callback;

    LikeArticleCallback(ArticleNavigator.FriendActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(BaseModel<Object> model) {
        if (callback != null) callback.onResult(model);
    }
}
