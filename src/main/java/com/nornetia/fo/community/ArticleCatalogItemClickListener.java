/*
 * Handles a tap on an entry in the article's floor catalog popup: it closes the popup if there is
 * one, loads replies from the chosen floor, and moves the reply list's selection to row 2.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nornetia.fo.dynamic.model.BaseArticleCatalog;

class ArticleCatalogItemClickListener implements AdapterView.OnItemClickListener {

	final ArticleDetailActivity activity;
	final PopupWindow popupWindow;
	
	ArticleCatalogItemClickListener(ArticleDetailActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		// The floor number of the tapped catalog entry is passed to loadReplies one lower, so
		// tapping floor 5 passes 4.
		int floorNumber = ((BaseArticleCatalog) activity.catalogs.get(position)).FloorNumber;
		activity.loadReplies(false, floorNumber - 1, true, true);
		((ListView) activity.listView.getRefreshableView()).setSelection(2);
	}
}
