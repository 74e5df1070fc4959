/*
 * Drives paging and title state for PersonalDynamicActivity's list from scroll events. More
 * articles load when scrolling settles with the footer as the last visible row. The first visible
 * row sets the title and isFirstLoad.
 */
package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.AbsListView;

class FriendListScrollListener implements android.widget.AbsListView.OnScrollListener {
	final PersonalDynamicActivity owner;
	FriendListScrollListener(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean isLastRow = false;

        try {
            // Any exception here leaves isLastRow false, so no load starts.
            isLastRow = !(owner.listView.getPositionForView(owner.footerView) != owner.listView.getLastVisiblePosition());
        } catch (Exception e) {
        }
        if (isLastRow && scrollState != SCROLL_STATE_TOUCH_SCROLL && owner.loadFinished) {
            owner.footerView.setVisibility(View.VISIBLE);
            owner.loadArticles();
        }
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem >= 1){
        	owner.updateTitle(false);
		} else {
			owner.updateTitle(true);
		}
        
        if (firstVisibleItem == 0) {
            owner.isFirstLoad = true;
        } else {
            owner.isFirstLoad = false;
        }
        // For example, with first item 5 and 10 rows visible out of 16 in total, 15 >= 15, so the
        // flag is set.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            owner.isNightMode = true;
        } else {
            owner.isNightMode = false;
        }
	}
}
