/*
 * Deletes one search history entry when the history adapter reports action 1: it removes the entry
 * from storage for the current search kind, then redraws the history.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.SearchHistory;
import com.quararex.dna.utility.OnItemOperateListener;

class SearchHistoryItemListener implements OnItemOperateListener {
	final SearchFragment parent;
	SearchHistoryItemListener(SearchFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void onOperate(int action, int index) {
		// Any other action code is ignored.
		if(action == 1) {
			if(parent.searchCode == 1) {
				SearchHistory.removeArticleHistory(parent.activity, parent.searchHistory.get(index));
			} else if(parent.searchCode == 2) {
				SearchHistory.removePeopleHistory(parent.activity, parent.searchHistory.get(index));
			}
			parent.searchHistory.remove(index);
			parent.refreshHistory();
		}
	}
}
