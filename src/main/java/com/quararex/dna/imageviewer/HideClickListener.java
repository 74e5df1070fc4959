/*
 * Click handler for the second zoomed viewer. It hides the page indicator and plays the dialog's
 * exit animation at most once, guarded by the activity's shared exitAnimationPlayed flag.
 */
package com.quararex.dna.imageviewer;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.widgets.TransitionImageView;

class HideClickListener implements OnClickListener {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    final TransitionImageView dialog;

    HideClickListener(FoZoomedImageActivity2.ImagePagerAdapter holder, TransitionImageView dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        holder.activity.pageIndicator.setVisibility(View.INVISIBLE);
        // Repeated taps only hide the indicator again; animateOut runs on the first click alone,
        // because the flag stays true afterwards.
        if (!holder.activity.exitAnimationPlayed) {
            dialog.animateOut();
            holder.activity.exitAnimationPlayed = true;
        }
    }
}
