/*
 * Opens the friend list with from set to 2 for the displayed user, passing the user's id and name.
 * Taps do nothing until userInfo has loaded.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class FriendListSource2ClickListener implements android.view.View.OnClickListener {
	final PersonalDynamicActivity owner;
	FriendListSource2ClickListener(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
	@Override
	public void onClick(View v) {
        if(owner.userInfo == null)  return;
        new BuilderIntent(owner.activity, FriendListActivity.class)
        .put("from", 2)
        .put("user_id", owner.userInfo.UserId)
        .put("user_name", owner.userInfo.UserName)
        .start();
       
    }
}
