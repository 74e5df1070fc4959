package com.quararex.dna.utils;

import android.view.View;

/**
 * When the animation ends, it calls g, h and a of com.e.c.a_2 on the view with 1f before the
 * callback runs.
 */
final class AnimatorEndListener extends com.e.a.c_2 {
    final View view;
    final AnimUtils.AnimationEndCallback callback;
    
    AnimatorEndListener(View view, AnimUtils.AnimationEndCallback callback) {
        super();
        this.view = view;
        this.callback = callback;
    }
    
    @Override
    public void b(com.e.a.a_2 animator) {
        com.e.c.a_2.g(view, 1f);
        com.e.c.a_2.h(view, 1f);
        com.e.c.a_2.a(view, 1f);
        // The callback runs after those three calls and before the superclass handler.
        if (callback != null) {
            callback.onAnimationEnd(view);
        }
        super.b(animator);
    }
}
