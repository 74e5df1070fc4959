/*
 * Reacts to transition states. State 1 shows the page indicator only when the static images list
 * has more than one entry, state 2 finishes the activity, and other values are ignored.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

import com.quararex.dna.widgets.TransitionImageView;

class VisibilityCallback implements TransitionImageView.AnimationCallback {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;

    VisibilityCallback(FoZoomedImageActivity2.ImagePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationState(int which) {
        if (which == 1) {
            // Example: with one image the indicator stays invisible, and with three images it
            // becomes visible.
            if (FoZoomedImageActivity2.images.size() > 1) {
                holder.activity.pageIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.activity.pageIndicator.setVisibility(View.INVISIBLE);
            }
        } else if (which == 2) {
            holder.activity.finish();
        }
    }
}
