/*
 * Applies the reply to a like toggle. On ReturnCode 0 it compares the message with two fixed
 * texts, one meaning liked and one meaning unliked, and updates IsLike and LikeCount to match. It
 * then redraws the bottom bar and the praise count.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class LikeResultCallback implements ArticleNavigator.FriendActionCallback {
    final ArticleDetailActivity activity;

    LikeResultCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseModel<?> data) {
        if (null != data) {
            ToastUtils.show(activity.activity, data.Message);
            if (data.ReturnCode == 0) {
                // A success message matching neither text leaves the like state unchanged, but the
                // views are still refreshed.
                if ("点赞成功".equals(data.Message)) {
                    activity.article.IsLike = true;
                    this.activity.article.LikeCount++;
                } else if ("取消点赞成功".equals(data.Message)) {
                    activity.article.LikeCount--;
                    activity.article.IsLike = false;
                }
                activity.updateBottomBar();
                activity.headerViews.praiseCountText.setText(this.activity.article.LikeCount + "");
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }
    }
}
