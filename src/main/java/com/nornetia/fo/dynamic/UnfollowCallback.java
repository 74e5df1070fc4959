/*
 * Handles an unfollow result. It toasts the server message, and on ReturnCode 0 sets the friend
 * status to 0 and refreshes the attention button. A null response toasts a generic error instead.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class UnfollowCallback implements ArticleNavigator.FriendActionCallback {

    final FoPersonalDynamicActivity activity;

    UnfollowCallback(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseModel<?> resp) {
        if (resp != null) {
            ToastUtils.show(activity.activity, resp.Message);
            if (resp.ReturnCode == 0) {
                // Set to 0 outright rather than decremented, so any earlier value ends at 0.
                activity.userInfo.FriendStatusCode = 0;
                activity.updateAttentionButton();
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
    }

}
