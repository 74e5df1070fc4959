/*
 * Reacts to control-panel event codes: code 1 shows the page indicator only when more than one
 * image is listed, code 2 closes the activity, and any other code is ignored.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

import com.quararex.dna.widgets.ControlPanel;

class ControlEventListener implements ControlPanel.OnEventListener {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    
    ControlEventListener(FoZoomedImageActivity2.ImagePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onControlEvent(int event) {
        if (event == 1) {
            if (FoZoomedImageActivity2.images.size() > 1) {
                holder.outer.pageIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.outer.pageIndicator.setVisibility(View.INVISIBLE);
            }
        } else if (event == 2) {
            holder.outer.finish();
        }
    }
}
