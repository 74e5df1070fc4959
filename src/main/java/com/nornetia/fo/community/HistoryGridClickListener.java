/*
 * Fills the search bar with the tapped history keyword. The row id, cast to int, is used as the
 * index; an id past the list end or a null search bar does nothing.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

class HistoryGridClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment2 fragment;

    HistoryGridClickListener(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = (int) id;
        if (i < fragment.searchHistory.size() && null != fragment.searchBar) {
            fragment.searchBar.setSearchText(fragment.searchHistory.get(i));
        }
    }
}
