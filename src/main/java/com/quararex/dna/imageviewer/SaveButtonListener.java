/*
 * Saves the image on the page currently shown by asking the fragment at that index to save it; an
 * index beyond the fragment list is ignored.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

class SaveButtonListener implements View.OnClickListener {
    
    final ZoomedImageActivity activity;

    SaveButtonListener(ZoomedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int item = activity.viewPager.getCurrentItem();
        if (item < activity.imageFragments.size()) {
            activity.imageFragments.get(item).saveImage();
        }
    }
    
}
