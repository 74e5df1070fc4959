package com.nornetia.fo.dynamic;

import com.nornetia.fo.widgets.SearchBarView;

/**
 * The typed place goes to the top of the list, ready to be picked.
 */
class LocationSearchListener implements SearchBarView.SearchListener {
	final LocationListActivity activity;

	LocationSearchListener(LocationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchStart() {
	}

	@Override
	public void onSearch(String key) {
		activity.placeName = key;
		activity.applyPlaceName();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onExpand() {
	}

	@Override
	public void onCollapse() {
	}
}
