/*
 * Removes one history entry when the adapter reports operation 1. It deletes the stored keyword
 * for the current search type, drops it from the in-memory list, and then reloads.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.SearchHistory;
import com.quararex.dna.utility.OnItemOperateListener;

class HistoryDeleteListener implements OnItemOperateListener {
    final SearchFragment2 fragment;

    HistoryDeleteListener(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOperate(int which, int position) {
        if (which == 1) {
            if (this.fragment.searchType == 1) {
                SearchHistory.removeArticleHistory(fragment.activity, fragment.searchHistory.get(position));
            } else if (this.fragment.searchType == 2) {
                SearchHistory.removePeopleHistory(fragment.activity, fragment.searchHistory.get(position));
            }
            // The storage removal above reads the keyword at position, so the list must be trimmed
            // only after it.
            fragment.searchHistory.remove(position);
            fragment.loadSearchHistory();
        }
    }
}
