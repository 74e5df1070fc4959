/*
 * Clears the stored search history for the fragment's search type, 1 for articles and 2 for
 * people, then reloads the shown history. Any other type clears nothing but still reloads.
 */
package com.nornetia.fo.community;

import android.view.View;

import com.nornetia.fo.dynamic.editor.SearchHistory;

class ClearHistoryClickListener2 implements View.OnClickListener {
    final SearchFragment2 fragment;

    ClearHistoryClickListener2(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchType == 1) {
            SearchHistory.clearArticleHistory(fragment.activity);
        } else if (fragment.searchType == 2) {
            SearchHistory.clearPeopleHistory(fragment.activity);
        }
        fragment.loadSearchHistory();
    }
}
