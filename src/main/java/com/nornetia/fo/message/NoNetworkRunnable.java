/*
 * Runs on the UI thread when loadRooms finds no logged-in user: it ends the pull-to-refresh
 * indicator and shows the no-network toast.
 */
package com.nornetia.fo.message;

import com.nornetia.fo.R;
import com.quararex.dna.utils.ToastUtils;

class NoNetworkRunnable implements Runnable {
    final ChatRoomListFragment fragment;

    NoNetworkRunnable(ChatRoomListFragment chatroomlistfragment) {
        super();
        fragment = chatroomlistfragment;
    }

    @Override
    public void run() {
        fragment.listView.onRefreshComplete();
        ToastUtils.show(fragment.activity,
                fragment.activity.getResources().getText(R.string.no_net_work2));
    }
}
