/*
 * Click handler that opens FoPersonalDynamicActivity with the adapter's currentUserId as the
 * "user_id" extra. The field is read at click time, so a later change to currentUserId is picked
 * up.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.quararex.dna.utility.BuilderIntent;

class AvatarClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;

    AvatarClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        new BuilderIntent(adapter.context, FoPersonalDynamicActivity.class)
                .withExtra("user_id", adapter.currentUserId).start();
    }
}
