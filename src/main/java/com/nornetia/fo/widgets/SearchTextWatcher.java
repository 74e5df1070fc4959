package com.nornetia.fo.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the field holds text; with auto search on, every change searches.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchBarView searchBar;

    SearchTextWatcher(SearchBarView searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchBar.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (searchBar.autoSearch) {
            searchBar.performSearch();
        }
    }
}
