/*
 * Passes a delete-icon click to the adapter's delete listener as operation 1 with the row
 * position, but only while a listener is set and the position is still inside the keyword list.
 */
package com.nornetia.fo.community.comment;

import android.view.View;

class SearchHistoryDeleteListener implements View.OnClickListener {
    final SearchHistoryAdapter owner;
    final int position;

    SearchHistoryDeleteListener(SearchHistoryAdapter _owner, int _position) {
        owner = _owner;
        position = _position;
    }

    @Override
	public void onClick(View v) {
		if (position < owner.keywords.size() && owner.deleteListener != null) {
			owner.deleteListener.onOperate(1, position);
		}
	}
}
