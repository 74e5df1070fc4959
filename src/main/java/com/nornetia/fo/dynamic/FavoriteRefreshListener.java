/*
 * Routes the favorites list's pull gestures to the activity: a pull down calls reloadFavorites and
 * a pull up calls loadFavorites.
 */
package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FavoriteRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final FavoriteArticleActivity activity;
	
	FavoriteRefreshListener(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reloadFavorites();
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadFavorites();
	}
	
}
