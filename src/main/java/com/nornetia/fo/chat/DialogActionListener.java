package com.nornetia.fo.chat;

class DialogActionListener implements com.b.a.a.b_2.a_2 {
    final RoomMembersActivity membersActivity;

    DialogActionListener(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void a() {
        // a() clears the messages for roomId; b() does nothing.
        this.membersActivity.clearRoomMessages(this.membersActivity.roomId, null);
    }

    @Override
    public void b() {
    }
}
