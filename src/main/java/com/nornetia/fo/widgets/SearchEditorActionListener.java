/*
 * Starts a search from the keyboard: the IME search action or an Enter key both hide the keyboard
 * and call performSearch on the bar.
 */
package com.nornetia.fo.widgets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quararex.dna.utils.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchBarView searchBar;

    SearchEditorActionListener(SearchBarView searchBar) {
        this.searchBar = searchBar;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                || ((event != null)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // A hardware Enter sends a down and an up event, and only the down event searches,
            // while both are consumed by returning true. IME actions come with a null event and
            // search directly.
            if ((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                KeyboardUtils.hideKeyboard(searchBar.getContext(), searchBar.searchEdit);
                searchBar.performSearch();
            }
            return true;
        }
        return false;
    }
}
