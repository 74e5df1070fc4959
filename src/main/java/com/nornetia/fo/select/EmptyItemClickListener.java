/*
 * Item click handler for the detail screen that takes no action, so taps on list rows have no
 * effect.
 */
package com.nornetia.fo.select;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {
    final SelectArticleDetailActivity activity;

    EmptyItemClickListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
