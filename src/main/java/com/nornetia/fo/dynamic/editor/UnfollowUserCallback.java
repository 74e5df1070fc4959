/*
 * Success path for ArticleNavigator.unfollowUser. The loading dialog shown before the request is
 * dismissed, then the parsed model goes to the FriendActionCallback unless the caller passed null.
 */
package com.nornetia.fo.dynamic.editor;

import com.android.volley.Response.Listener;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.widgets.LoadingDialog;

class UnfollowUserCallback implements Listener<BaseModel<Object>> {
    final LoadingDialog dialog;
    final ArticleNavigator.FriendActionCallback callback;

    UnfollowUserCallback(LoadingDialog dialog, ArticleNavigator.FriendActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseModel<Object> model) {
        dialog.dismiss();
        if (callback != null) callback.onResult(model);
    }
}
