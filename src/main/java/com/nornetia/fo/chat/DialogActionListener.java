/*
 * Confirm dialog handler for the members screen: confirming clears the current room's messages
 * with a null second argument, and cancelling does nothing.
 */
package com.nornetia.fo.chat;

class DialogActionListener implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final RoomMembersActivity membersActivity;

    DialogActionListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onConfirm() {
        this.membersActivity.clearRoomMessages(this.membersActivity.roomId, null);
    }

    @Override
    public void onCancel() {
    }
}
