/*
 * Expands the search bar whenever its input field gains focus; losing focus leaves the bar as it
 * is.
 */
package com.nornetia.fo.widgets;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchBarView searchBar;

    SearchFocusListener(SearchBarView searchBar) {
        this.searchBar = searchBar;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            searchBar.expand();
        }
    }
}
