/*
 * When clicked, opens the background-image picker with the profile's current BackgroundImg and
 * starts it for a result under request code 20.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class BackgroundImgClickListener2 implements android.view.View.OnClickListener {
	final UserInfoLoadCallback outer;
	BackgroundImgClickListener2(UserInfoLoadCallback userinfocallback) {
		this.outer = userinfocallback;
	}
	@Override
	public void onClick(View v) {
		BuilderIntent backgroundIntent = new BuilderIntent(outer.owner.activity,BackgroundImgsActivity.class)
		.put("BackgroundImg", outer.owner.userInfo.BackgroundImg);
		outer.owner.activity.startActivityForResult(backgroundIntent,20);
	}
}
