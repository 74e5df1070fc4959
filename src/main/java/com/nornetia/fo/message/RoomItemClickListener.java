/*
 * Opens ChatMainActivity for a tapped room, passing the ChatRoom as the room extra.
 */
package com.nornetia.fo.message;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.chat.ChatMainActivity;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.utility.BuilderIntent;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
    final ChatRoomListFragment fragment;

    RoomItemClickListener(ChatRoomListFragment chatroomlistfragment) {
        super();
        fragment = chatroomlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, cast to int, is used as the adapter index, and a null lookup makes the tap
        // do nothing.
        ChatRoom room = fragment.adapter.getItemAt((int) id);
        if (room != null) {
            new BuilderIntent(fragment.activity, ChatMainActivity.class).putExtra("room", room).start();
        }
    }
}
