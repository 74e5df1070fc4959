/*
 * Starts a friend search: it stores the keyword, clears the current friends and selections, then
 * loads page one for fromType. The other search bar events do nothing.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.widgets.SearchBarView;

class FriendSearchListener implements SearchBarView.SearchListener {
	final FriendListActivity activity;
	FriendSearchListener(FriendListActivity p0) {
		this.activity = p0;
	}
    @Override
    public void onSearchStart() {

    }

    @Override
    public void onSearch(String searchString) {
        activity.searchKeyword = searchString;

        activity.friends.clear();
        activity.selectedIds.clear();

        activity.loadFriends(activity.fromType, 1, true);
    }

    @Override
    public void onExpand() {

    }

    @Override
    public void onCollapse() {

    }
}
