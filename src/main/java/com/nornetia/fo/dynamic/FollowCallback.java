/*
 * Handles a follow result. It toasts the server message, and on ReturnCode 0 raises the viewed
 * user's friend status and refreshes the attention button. A null response toasts a generic error
 * instead.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FollowCallback implements ArticleNavigator.FriendActionCallback {

    final FoPersonalDynamicActivity activity;

    FollowCallback(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseModel<?> resp) {
        if (resp != null) {
            ToastUtils.show(activity.activity, resp.Message);
            if (resp.ReturnCode == 0) {
                // Incremented rather than set, so the existing value goes up by one; 0 becomes 1.
                activity.userInfo.FriendStatusCode++;
                activity.updateAttentionButton();
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
    }

}
