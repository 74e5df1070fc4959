/*
 * Works the same way as ImageLongClickListener: a long press on the page at this position opens
 * the activity's long-click menu, and returning true stops a normal click from also firing.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

class ItemLongClickListener2 implements View.OnLongClickListener {
    final FoZoomedImageActivity.ImagePagerAdapter owner;

    final int position;

    ItemLongClickListener2(FoZoomedImageActivity.ImagePagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.activity.showLongClickMenu(position);
        return true;
    }
}
