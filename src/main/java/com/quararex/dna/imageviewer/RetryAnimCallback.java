/*
 * Animation callback that, whatever state value it receives, reloads the parent's photo through
 * loadPhoto with the parent's dialog, URL and position and false.
 */
package com.quararex.dna.imageviewer;

import com.quararex.dna.widgets.TransitionPhotoView;

class RetryAnimCallback implements TransitionPhotoView.AnimationCallback {
    final RetryAnimLoadListener parent;

    RetryAnimCallback(RetryAnimLoadListener parent) {
        this.parent = parent;
    }

    @Override
	public void onAnimationState(int which) {
        parent.holder.loadPhoto(parent.dialog, parent.imageUrl, parent.position, false);
    }
}
