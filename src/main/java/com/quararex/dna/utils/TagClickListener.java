/*
 * Handles clicks on popup item views that store their position as an Integer tag. With dismissAll
 * set, it closes the popup at once and reports the position immediately; otherwise it starts
 * GlobalPopup.slideOut, and ItemSelectCallback reports the position once the hide ends.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;

import java.util.List;

final class TagClickListener implements View.OnClickListener {
    final boolean dismissAll;
    final List items;
    final Context context;
    final View anchor;

    TagClickListener(boolean z, List list, Context context, View view) {
        this.dismissAll = z;
        this.items = list;
        this.context = context;
        this.anchor = view;
    }

    @Override
    public void onClick(View view) {
        // A view without a tag is ignored: nothing is dismissed or reported.
        if (view.getTag() != null) {
            int position = (Integer) view.getTag();
            if (this.dismissAll) {
                GlobalPopup.dismissPopup();
                if (this.items.size() > position && GlobalPopup.listener != null) {
                    GlobalPopup.listener.onItemSelected(position);
                    return;
                }
                return;
            }
            GlobalPopup.slideOut(this.context, this.anchor, new ItemSelectCallback(this, position));
        }
    }
}
