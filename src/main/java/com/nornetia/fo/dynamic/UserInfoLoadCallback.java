/*
 * Applies a loaded profile to PersonalDynamicActivity. It stores userInfo and offers background
 * editing when the profile is the signed-in user's. It then loads the background, refreshes the
 * header and buttons, and reloads articles. When the profile is missing or the request fails, the
 * title falls back to the user_name intent extra and the bottom action layout is hidden.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.nornetia.fo.R;
import com.quararex.dna.model2.UserInfo;

class UserInfoLoadCallback implements PersonalDynamicActivity.UserInfoCallback {
	final PersonalDynamicActivity owner;
	UserInfoLoadCallback(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
	@Override
	public void onLoaded(UserInfo userInfo) {
		owner.userInfo = userInfo;
		UserInfo thisUser = UserInfo.getUserInfo(owner.activity);
		// Only when the shown profile's UserId matches the stored user does the right button
		// become the background-image picker.
		if(thisUser != null && thisUser.UserId == owner.userInfo.UserId) {
			if(owner.rightButton != null){
				owner.rightButton.setVisibility(View.VISIBLE);
				owner.rightButton.setImageDrawable(owner.activity.getResources().getDrawable(R.drawable.dn_update_background_img_icon));
				owner.rightButton.setOnClickListener(new BackgroundImgClickListener2(this));
			}
		} 

		// A null or empty BackgroundImg skips loading a background.
		if(owner.userInfo.BackgroundImg != null && owner.userInfo.BackgroundImg.length() > 0) {
			owner.loadBackground(owner.userInfo.BackgroundImg);
		}
		owner.updateHeader();
		owner.updateActionButtons();
		owner.reloadArticles();
	}
	@Override
	public void onMissing() {
		if(owner.titleView != null) {
			String userName = owner.activity.getIntent().getStringExtra("user_name");
			owner.titleView.setVisibility(View.VISIBLE);
			owner.titleView.setText(userName);
		}
		owner.actionBottomLayout.setVisibility(View.GONE);
	}
	@Override
	public void onFailed() {
		if(owner.titleView != null) {
			String userName = owner.activity.getIntent().getStringExtra("user_name");
			owner.titleView.setVisibility(View.VISIBLE);
			owner.titleView.setText(userName);
		}
		owner.actionBottomLayout.setVisibility(View.GONE);
	}        	
}
