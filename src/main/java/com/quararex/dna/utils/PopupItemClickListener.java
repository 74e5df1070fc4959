/*
 * Handles a tap on a popup list row. It closes the popup (at once when dismissAll is set,
 * otherwise animated through hideAnimated) and then reports the row id to GlobalPopup.listener
 * right away, without waiting for any animation to end.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final boolean dismissAll;
    final Context context;
    final View anchor;
    final List items;

    PopupItemClickListener(boolean z, Context context, View view, List list) {
        this.dismissAll = z;
        this.context = context;
        this.anchor = view;
        this.items = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        if (this.dismissAll) {
            GlobalPopup.dismissPopup();
        } else {
            GlobalPopup.hideAnimated(this.context, this.anchor);
        }
        // The id must be below items.size(); with 3 items, id 2 passes and id 3 fails because 3 >
        // 3 is false. The long id is then cast to int.
        if (this.items.size() > id && GlobalPopup.listener != null) {
            GlobalPopup.listener.onItemSelected((int) id);
        }
    }
}
