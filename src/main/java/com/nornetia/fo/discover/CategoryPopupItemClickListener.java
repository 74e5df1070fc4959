/*
 * Handles a tap in the ranking category popup: it closes the popup, records the tap and has the
 * ranking screen reload.
 */
package com.nornetia.fo.discover;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class CategoryPopupItemClickListener implements AdapterView.OnItemClickListener {

	final RankingListActivity activity;
	final PopupWindow popupWindow;

	CategoryPopupItemClickListener(RankingListActivity activity,
			PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// The position indexes the popup's filtered names, which leave out the current title.
		activity.selectedCategoryIndex = position;
		activity.onCategorySelected();
	}
}
