package com.quararex.dna.utils;

import android.view.View;

/**
 * When the animation ends, it sets the view's scaleX, scaleY and alpha back to 1f before the
 * callback runs.
 */
final class AnimatorEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final View view;
    final ViewAnimator.AnimationCallback callback;
    
    AnimatorEndListener(View view, ViewAnimator.AnimationCallback callback) {
        super();
        this.view = view;
        this.callback = callback;
    }
    
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        com.nineoldandroids.view.ViewHelper.setScaleX(view, 1f);
        com.nineoldandroids.view.ViewHelper.setScaleY(view, 1f);
        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1f);
        // The callback runs after those three calls and before the superclass handler.
        if (callback != null) {
            callback.onAnimationEnd(view);
        }
        super.onAnimationEnd(animator);
    }
}
