/*
 * Opens the room menu on a long press, using the row id as the adapter index.
 */
package com.nornetia.fo.message;

import android.view.View;
import android.widget.AdapterView;

class RoomItemLongClickListener implements AdapterView.OnItemLongClickListener {

    RoomItemLongClickListener(ChatRoomListFragment chatroomlistfragment) {
        super();
        fragment = chatroomlistfragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showRoomMenu((int) id);
        // Returning true consumes the long press so that no item click follows.
        return true;
    }

    final ChatRoomListFragment fragment;
}
