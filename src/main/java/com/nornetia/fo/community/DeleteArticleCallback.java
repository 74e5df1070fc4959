/*
 * Handles the reply to deleting the article. It always toasts either the server message or a
 * generic error. On ReturnCode 0 it closes the screen with a result.
 */
package com.nornetia.fo.community;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class DeleteArticleCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleDetailActivity activity;

    DeleteArticleCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseModel<?> data) {
        if (null != data) {
            ToastUtils.show(activity.activity, data.Message);
            if (data.ReturnCode == 0) {
                // The result intent carries operate=1 and jumpPosition, and both are set before
                // finish so they reach the caller.
                Intent intent = new Intent();
                intent.putExtra("operate", 1);
                intent.putExtra("position", activity.jumpPosition);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.activity.finish();
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
    }
}
