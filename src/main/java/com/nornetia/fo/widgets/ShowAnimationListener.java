/*
 * Chains two animations on the floating menu's panel. When the animation it listens to starts, it
 * makes the panel visible; when that animation ends, it starts the second animation given to the
 * constructor.
 */
package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * 显示隐藏动画监听器类
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final FloatingMenuAnimated panel;
    final Animation animation;

    ShowAnimationListener(FloatingMenuAnimated panel, Animation animation) {
        super();
        this.panel = panel;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        panel.panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Uses the stored field, not the parameter, because the parameter is the animation that
        // just finished.
        panel.panel.startAnimation(this.animation);
    }

}
