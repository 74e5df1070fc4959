/*
 * Makes the view VISIBLE when its animation starts, so a show animation is seen from its first
 * frame; repeat and end events do nothing.
 */
package com.quararex.dna.utils;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnAnimStartListener implements Animation.AnimationListener {
    final View view;

    ShowOnAnimStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.view.setVisibility(View.VISIBLE);
    }
}
