/*
 * A single-callback refresh listener, so pulling down and pulling up both reload the full room
 * list and nothing is paged.
 */
package com.nornetia.fo.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    RoomRefreshListener(ChatRoomListFragment chatroomlistfragment) {
        super();
        fragment = chatroomlistfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        fragment.loadRooms();
    }

    final ChatRoomListFragment fragment;
}
