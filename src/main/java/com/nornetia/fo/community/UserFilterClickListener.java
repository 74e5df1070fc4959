package com.nornetia.fo.community;

import android.view.View;

class UserFilterClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;
    UserFilterClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Toggles the target user between the article author and 0. Does nothing while article or
     * its author info is null.
     */
    @Override
    public void onClick(View v) {
        if (activity.article != null && activity.article.UserInfo != null) {
            if (activity.targetUserId == activity.article.UserInfo.UserId) {
                activity.setTargetUser(0);
            } else {
                activity.setTargetUser(activity.article.UserInfo.UserId);
            }
        }
    }
}
