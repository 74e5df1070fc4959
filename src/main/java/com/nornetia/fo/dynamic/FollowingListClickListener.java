/*
 * On click, opens FriendListActivity for the viewed user with source 2 plus the user id and name.
 * Taps before user info has loaded do nothing.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class FollowingListClickListener implements View.OnClickListener {

    final FoPersonalDynamicActivity activity;

    FollowingListClickListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo != null) {
            new BuilderIntent(activity.activity,
                    FriendListActivity.class).a(
                    "from",
                    2).a(
                    "user_id", activity.userInfo.UserId).a(
                    "user_name", activity.userInfo.UserName).a();
        }
    }

}
