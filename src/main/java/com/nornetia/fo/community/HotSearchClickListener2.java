/*
 * Puts the tapped hot search word into the search bar. It indexes hotSearchWords by the row id
 * cast to int, and ignores ids past the list end or a null bar.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

class HotSearchClickListener2 implements AdapterView.OnItemClickListener {
    final SearchFragment2 fragment;

    HotSearchClickListener2(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = (int) id;
        if (i < fragment.hotSearchWords.size() && null != fragment.searchBar) {
            fragment.searchBar.setSearchText(fragment.hotSearchWords.get(i));
        }
    }
}
