/*
 * Long-press handler that opens the activity's image menu for the page position captured when the
 * listener was made.
 */
package com.quararex.dna.imageviewer;

import android.view.View;
import android.view.View.OnLongClickListener;

class LongClickListener implements OnLongClickListener {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    final int position;

    LongClickListener(FoZoomedImageActivity2.ImagePagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.activity.showImageMenu(position);
        // Returning true consumes the long press, so no click is performed for it afterwards.
        return true;
    }
}
