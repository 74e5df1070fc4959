/*
 * Handles the reply to adding an article to favourites. It shows the server message and sets
 * IsFavorite only on ReturnCode 0, so the menu's next collect tap cancels instead. A null reply
 * gets a generic error toast.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CollectResultCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleDetailActivity activity;

    CollectResultCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseModel<?> data) {
        if (null != data) {
            ToastUtils.show(activity.activity, data.Message);
            if (data.ReturnCode == 0) {
                activity.article.IsFavorite = true;
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
    }
}
