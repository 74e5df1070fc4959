/*
 * Receives the outcome of the personal page's user info request. On success it stores the user and
 * shows a change-background button only when the viewed user is the logged-in one. It then loads a
 * non-empty background as the cover, binds the header, updates the follow button and refreshes the
 * articles. Missing and failed results both fall back to showing the intent's user_name as the
 * title and hiding the bottom action bar.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.nornetia.fo.R;
import com.quararex.dna.model2.UserInfo;

class PersonalUserInfoCallback implements FoPersonalDynamicActivity.UserInfoCallback {

    final FoPersonalDynamicActivity activity;

    PersonalUserInfoCallback(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(UserInfo user) {
        activity.userInfo = user;
        // A null current user skips the owner check, so the background button stays as it was.
        UserInfo currentUser = UserInfo.getUserInfo(activity.activity);
        if (currentUser != null
                && currentUser.UserId == activity.userInfo.UserId) {
            if (activity.rightButton != null) {
                activity.rightButton.setVisibility(View.VISIBLE);
                activity.rightButton.setImageDrawable(activity.activity.getResources().getDrawable(R.drawable.dn_update_background_img_icon));
                activity.rightButton.setOnClickListener(new BackgroundImgClickListener(PersonalUserInfoCallback.this));
            }
        }
        if (activity.userInfo.BackgroundImg != null
                && activity.userInfo.BackgroundImg.length() > 0) {
            activity.loadZoomImage(activity.userInfo.BackgroundImg);
        }

        // userInfo was assigned first, so binding, button update and article refresh all see the
        // loaded user.
        activity.bindUserInfo();
        activity.updateAttentionButton();
        activity.refreshArticles();
    }

    @Override
    public void onMissing() {
        if (activity.titleView != null) {
            String userName = activity.activity.getIntent().getStringExtra("user_name");
            activity.titleView.setVisibility(View.VISIBLE);
            activity.titleView.setText(userName);
        }
        activity.bottomActionBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed() {
        if (activity.titleView != null) {
            String userName = activity.activity.getIntent().getStringExtra("user_name");
            activity.titleView.setVisibility(View.VISIBLE);
            activity.titleView.setText(userName);
        }
        activity.bottomActionBar.setVisibility(View.GONE);
    }

}
