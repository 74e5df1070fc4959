/*
 * Click handler for an avatar in AvatarAdapter. It starts the personal dynamic screen with only
 * the captured user's id, while the reply and blue-user handlers also pass the name.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.quararex.dna.utility.BuilderIntent;

class AvatarClickListener implements View.OnClickListener {
    final AvatarAdapter adapter;
    final UserSimpleInfo user;

    AvatarClickListener(AvatarAdapter adapter,UserSimpleInfo user){
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        new BuilderIntent(adapter.context, FoPersonalDynamicActivity.class)
                .with("user_id", user.UserId)
                .launch();
    }
}
