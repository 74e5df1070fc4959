/*
 * Gives each popup row a rounded background so the list reads as one rounded block: top corners on
 * the first row, bottom corners on the last, both on a single row, and the middle shape in
 * between. The line_v divider shows under every row except the last.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quararex.dna.R;

import java.util.List;

final class RoundBgAdapter extends ArrayAdapter<String> {
    final Context appContext;

    /**
     * The first four arguments go to ArrayAdapter in the order context, layout id, text view id
     * and data list. arrayResId is the Context used to load the drawables.
     */
    RoundBgAdapter(Context resource, int textViewResourceId, int objects, List<String> context, Context arrayResId) {
        super(resource, textViewResourceId, objects, context);
        this.appContext = arrayResId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = super.getView(i, view, viewGroup);
        View btnView = v.findViewById(R.id.item_btn);
        View vLine = v.findViewById(R.id.line_v);
        // This case is tested first so a one-row list gets both rounded ends; with getCount() ==
        // 1, i == 0 matches here and never reaches the top-only branch. Every branch sets both the
        // background and the divider, because a recycled row keeps whatever an earlier position
        // gave it.
        if (i == 0 && i == getCount() - 1) {
            btnView.setBackgroundDrawable(this.appContext.getResources().getDrawable(R.drawable.round_rect_top_and_bottom_bg_shape_selector));
            // In android.view.View, 8 is GONE and 0 is VISIBLE.
            vLine.setVisibility(8);
        } else if (i == 0) {
            btnView.setBackgroundDrawable(this.appContext.getResources().getDrawable(R.drawable.round_rect_top_bg_shape_selector));
            vLine.setVisibility(0);
        } else if (i == getCount() - 1) {
            btnView.setBackgroundDrawable(this.appContext.getResources().getDrawable(R.drawable.round_rect_bottom_bg_shape_selector));
            vLine.setVisibility(8);
        } else {
            btnView.setBackgroundDrawable(this.appContext.getResources().getDrawable(R.drawable.round_rect_middle_bg_shape_selector));
            vLine.setVisibility(0);
        }
        return v;
    }
}
