/*
 * Row click handler for BlueUserAdapter. It opens the personal dynamic screen for the captured
 * user with the user's id and name as extras.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utility.BuilderIntent;

class BlueUserClickListener implements View.OnClickListener {
    final BlueUserAdapter adapter;
    final UserInfo user;

    BlueUserClickListener(BlueUserAdapter adapter,UserInfo user){
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        new BuilderIntent(adapter.context, FoPersonalDynamicActivity.class)
                .with("user_id", user.UserId)
                .with("user_name", user.UserName)
                .launch();
    }
}
