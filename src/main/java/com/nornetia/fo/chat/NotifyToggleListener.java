package com.nornetia.fo.chat;

import android.widget.CompoundButton;

/**
 * Switch handler that sends a new notice type for the current room each time it is toggled: 1 when
 * checked and 0 when unchecked.
 */
class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {
    final RoomMembersActivity membersActivity;

    NotifyToggleListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.membersActivity.updateNoticeType(this.membersActivity.roomId, isChecked ? 1 : 0);
    }
}
