/*
 * Pull-to-refresh handler for the room album grid that resets isLastPage and reloads currentPage
 * with the second argument set to true.
 */
package com.nornetia.fo.chat;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
    final RoomAlbumActivity album;

    RoomAlbumRefreshListener(RoomAlbumActivity activity) {
        this.album = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
        this.album.isLastPage = false;
        this.album.loadAlbum(this.album.currentPage, true);
    }
}
