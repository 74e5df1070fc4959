/*
 * Forwards a long press on a pager item to the activity's onItemLongClick, using the position
 * fixed at construction, and returns true to consume the event.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    final int         position;
    
    ItemLongClickListener(FoZoomedImageActivity2.ImagePagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.outer.onItemLongClick(position);
        return true;
    }
}
