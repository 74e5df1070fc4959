/*
 * When clicked, passes the displayed user's HeadImage to the owner's showBackgroundImage.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class HeadImageClickListener2 implements android.view.View.OnClickListener {
	final PersonalDynamicActivity owner;
	HeadImageClickListener2(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
    @Override
    public void onClick(View v) {
    	owner.showBackgroundImage(owner.userInfo.HeadImage);
    }
}
