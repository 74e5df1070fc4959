/*
 * On click, hides both the add panel and the emoji panel and resets emojiActionIcon to the face
 * selector drawable, so neither panel stays open.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.nornetia.fo.R;

class FaceClickListener implements View.OnClickListener {

    final ChatMainActivity activity;

    FaceClickListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addPanel.setVisibility(View.GONE);
        activity.emojiPanel.hide();
        activity.emojiActionIcon.setImageDrawable(activity.activity.getResources().getDrawable(
                R.drawable.dn_face_btn_selector));
    }
}
