/*
 * Dismiss listener attached to the ranking category popup; closing the popup takes no further
 * action here.
 */
package com.nornetia.fo.discover;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final RankingListActivity activity;

	PopupDismissListener(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
