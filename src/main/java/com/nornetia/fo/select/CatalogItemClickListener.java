/*
 * Handles a pick in the catalog popup: it closes the popup, loads replies starting at the chosen
 * floor and moves the list to row 2.
 */
package com.nornetia.fo.select;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nornetia.fo.dynamic.model.BaseArticleCatalog;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {
    final PopupWindow window;
    final SelectArticleDetailActivity activity;

    CatalogItemClickListener(SelectArticleDetailActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (window != null) {
            window.dismiss();
        }
        BaseArticleCatalog catalog = activity.catalogs.get(position);
        // FloorNumber counts from 1, so floor 5 becomes offset 4.
        int floor = catalog.FloorNumber - 1;
        activity.loadReplies(false, floor, true, true);
        ((ListView) activity.listView.getRefreshableView()).setSelection(2);
    }
}
