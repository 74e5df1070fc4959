/*
 * Reloads ChatRoomListFragment's rooms on a room-info change, or on a global-message broadcast
 * whose msg_flag has bit 2 set.
 */
package com.nornetia.fo.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RoomBroadcastReceiver extends BroadcastReceiver {

    RoomBroadcastReceiver(ChatRoomListFragment chatroomlistfragment) {
        super();
        fragment = chatroomlistfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.nornetia.fo.HAS_GLOBAL_MSG".equals(intent.getAction())) {
            // msg_flag is tested as a bit set: flag 3 gives 3&2=2 and reloads, flag 1 gives 0 and
            // does not, and a missing extra defaults to 0.
            int flag = intent.getIntExtra("msg_flag", 0);
            // flag 2: room messages
            if ((flag & 2) > 0) {
                fragment.loadRooms();
            }
        } else if ("com.nornetia.fo.ACTION_ROOM_INFO_CHANGED".equals(intent.getAction())) {
            fragment.loadRooms();
        }
    }

    final ChatRoomListFragment fragment;
}
