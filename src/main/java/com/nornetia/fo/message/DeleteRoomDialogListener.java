/*
 * Handles a pick in the room menu. Index 0, the only item shown, deletes the room whose id was
 * captured when the menu opened; other indices do nothing.
 */
package com.nornetia.fo.message;

import com.common.ui.dialog.PickerDialog;

import java.util.ArrayList;

class DeleteRoomDialogListener implements PickerDialog.OnPickListener {
    final ChatRoomListFragment fragment;
    final String roomId;

    DeleteRoomDialogListener(ChatRoomListFragment chatroomlistfragment, String s) {
        super();
        fragment = chatroomlistfragment;
        roomId = s;
    }

    @Override
    public void onPick(int i, ArrayList<String> arraylist, String s) {
        if (i == 0) {
            fragment.deleteRoom(roomId);
        }
    }
}
