/*
 * Friend-action result handler that only reports back. It toasts the server's message when a
 * result arrives, or the generic unknown-error string when the result is null. It changes no
 * adapter or article state.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ErrorToastCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleListAdapter3 adapter;

    ErrorToastCallback(ArticleListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseModel<?> result) {
        if (result != null) {
            ToastUtils.show(adapter.context, result.Message);
            if (result.ReturnCode == 0) {
            }
        } else {
            ToastUtils.show(adapter.context, adapter.context.getString(R.string.unknow_error));
        }
    }
}
