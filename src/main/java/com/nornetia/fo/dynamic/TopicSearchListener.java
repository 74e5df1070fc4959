package com.nornetia.fo.dynamic;

import com.nornetia.fo.widgets.SearchBarView;

/**
 * A search reloads the topics from page 1 with the typed key.
 */
class TopicSearchListener implements SearchBarView.SearchListener {
	final TopicListActivity activity;

	TopicSearchListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSearchStart() {
	}

	@Override
	public void onSearch(String key) {
		activity.searchKey = key;
		activity.loadTopics(1, true);
	}

	@Override
	public void onExpand() {
	}

	@Override
	public void onCollapse() {
	}
}
