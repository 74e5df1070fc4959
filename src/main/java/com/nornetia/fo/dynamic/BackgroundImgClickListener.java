/*
 * On click, starts BackgroundImgsActivity with the viewed user's current BackgroundImg and request
 * code 20, so the chosen image comes back through the starting activity's onActivityResult.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class BackgroundImgClickListener implements View.OnClickListener {

    final PersonalUserInfoCallback owner;

    BackgroundImgClickListener(PersonalUserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BuilderIntent intent = new BuilderIntent(owner.activity.activity, BackgroundImgsActivity.class)
        .a("BackgroundImg", owner.activity.userInfo.BackgroundImg);
        owner.activity.activity.startActivityForResult(intent, 20);
    }

}
