/*
 * Pull-to-refresh handler for the profile fragment: a logged-in user gets loadUserInfo(true), and
 * anyone else is sent to promptLogin instead of a reload.
 */
package com.nornetia.fo.profile;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quararex.dna.utils.LoginUtils;

class ProfileRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final ProfileFragment owner;

    ProfileRefreshListener(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onRefresh(PullToRefreshBase<ScrollView> paramPullToRefreshBase) {
        if (LoginUtils.isLoggedIn(owner.activity)) {
            owner.loadUserInfo(true);
            return;
        }
        owner.promptLogin();
    }
}
