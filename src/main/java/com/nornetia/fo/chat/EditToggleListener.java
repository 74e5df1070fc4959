/*
 * Toggles manage mode on the members screen. The header text switches between the edit and finish
 * labels, canManage is inverted and the adapter redraws to match.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.nornetia.fo.R;

class EditToggleListener implements View.OnClickListener {
    final RoomMembersActivity membersActivity;

    EditToggleListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no members the click is ignored, so manage mode can't be entered on an empty list.
        if (this.membersActivity.members.size() > 0) {
            if (this.membersActivity.canManage) {
                // The label shows the next action: leaving manage mode shows edit, and entering it
                // shows finish.
                this.membersActivity.rightText.setText(this.membersActivity.activity.getString(R.string.edit_label));
            } else {
                this.membersActivity.rightText.setText(this.membersActivity.activity.getString(R.string.finish_label));
            }

            this.membersActivity.canManage = !this.membersActivity.canManage;
            this.membersActivity.adapter.notifyDataSetChanged();
        }
    }
}
