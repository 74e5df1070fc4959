/*
 * Dialog button handler that calls quitRoom for the current room with 0 as its second argument; it
 * ignores which button was pressed.
 */
package com.nornetia.fo.chat;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final RoomMembersActivity membersActivity;

    DialogConfirmListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.membersActivity.quitRoom(this.membersActivity.roomId, 0);
    }
}
