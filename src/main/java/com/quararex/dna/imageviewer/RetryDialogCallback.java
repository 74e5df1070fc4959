/*
 * Animation callback that, for any state value, reloads the parent's image through loadImage with
 * the parent's loader, URL and position and false.
 */
package com.quararex.dna.imageviewer;

import com.quararex.dna.widgets.TransitionImageView;

class RetryDialogCallback implements TransitionImageView.AnimationCallback {
    final RetryLoadListener parent;

    RetryDialogCallback(RetryLoadListener parent) {
        this.parent = parent;
    }

    @Override
	public void onAnimationState(int which) {
        parent.holder.loadImage(parent.loader, parent.imageUrl, parent.position, false);
    }
}
