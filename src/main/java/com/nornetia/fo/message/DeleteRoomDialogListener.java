package com.nornetia.fo.message;

import com.b.a.a.f;

import java.util.ArrayList;

class DeleteRoomDialogListener implements f.a_2 {
    final ChatRoomListFragment fragment;
    final String roomId;

    DeleteRoomDialogListener(ChatRoomListFragment chatroomlistfragment, String s) {
        super();
        fragment = chatroomlistfragment;
        roomId = s;
    }

    @Override
    public void a(int i, ArrayList<String> arraylist, String s) {
        // showRoomMenu offers one item, so only index 0 deletes. The other arguments are ignored.
        if (i == 0) {
            fragment.deleteRoom(roomId);
        }
    }
}
