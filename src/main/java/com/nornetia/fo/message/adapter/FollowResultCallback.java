/*
 * Handles the reply to a follow request from BlueUserFollowListener. Both branches show a toast,
 * with the reply's message or a generic error when there is no reply.
 */
package com.nornetia.fo.message.adapter;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FollowResultCallback implements ArticleNavigator.FriendActionCallback {
    final BlueUserFollowListener followListener;

    FollowResultCallback(BlueUserFollowListener followListener){
        this.followListener = followListener;
    }

    @Override
    public void onResult(BaseModel<?> model) {
        if (model != null){
            ToastUtils.show(followListener.adapter.context,model.Message);
            // ReturnCode 0 counts as success: FriendStatusCode goes from 0 to 1, and the redraw
            // replaces the follow button with the badge or icon.
            if (model.ReturnCode == 0){
                followListener.user.FriendStatusCode++;
                followListener.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show(
                    followListener.adapter.context,
                    followListener.adapter.context.getString(R.string.unknow_error));
        }
    }
}
