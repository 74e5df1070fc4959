/*
 * Reply listener for ArticleNavigator.likeArticle that holds no dialog. It only forwards the
 * parsed BaseModel to the caller's callback, and does nothing when that callback is null.
 */
package com.nornetia.fo.dynamic.editor;

import com.android.volley.Response.Listener;
import com.quararex.dna.model2.BaseModel;

class LikeArticleCallback implements Listener<BaseModel<Object>> {
    final ArticleNavigator.FriendActionCallback callback;

    LikeArticleCallback(ArticleNavigator.FriendActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseModel<Object> model) {
        if (callback != null) callback.onResult(model);
    }
}
