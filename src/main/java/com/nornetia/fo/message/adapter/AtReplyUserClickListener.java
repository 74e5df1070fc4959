/*
 * Avatar click handler for reply rows. It opens the personal dynamic screen for the captured user
 * with its id and name as extras. The holder attaches it only when the entry has a user.
 */
package com.nornetia.fo.message.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.model.UserSimpleInfo;
import com.quararex.dna.utility.BuilderIntent;

class AtReplyUserClickListener implements View.OnClickListener {
    final AtReplyHolder holder;
    final UserSimpleInfo user;

    AtReplyUserClickListener(AtReplyHolder holder,UserSimpleInfo user){
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        new BuilderIntent(holder.adapter.context, FoPersonalDynamicActivity.class)
                .with("user_id", user.UserId)
                .with("user_name", user.UserName)
                .launch();
    }
}
