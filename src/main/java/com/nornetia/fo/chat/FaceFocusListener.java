/*
 * When the watched view gains focus, this hides the add panel and emoji panel and restores the
 * face selector icon, the same steps as FaceClickListener. Losing focus changes nothing.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.nornetia.fo.R;

class FaceFocusListener implements View.OnFocusChangeListener {

    final ChatMainActivity activity;

    FaceFocusListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.addPanel.setVisibility(View.GONE);
            activity.emojiPanel.hide();
            activity.emojiActionIcon.setImageDrawable(activity.activity.getResources().getDrawable(
                    R.drawable.dn_face_btn_selector));
        }
    }
}
