/*
 * Handles pull-to-refresh on the chat list. It does nothing unless canRequest is true. When
 * noMoreData is set it posts message 1 to uiHandler instead of loading; otherwise it calls
 * loadMessages(1).
 */
package com.nornetia.fo.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ChatMainActivity activity;

    ChatRefreshListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> soundWaveRefreshView) {
        if (activity.canRequest) {
            if (activity.noMoreData) {
                activity.uiHandler.sendEmptyMessage(1);
            } else {
                activity.loadMessages(1);
            }
        }
    }
}
