package com.quararex.dna.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SmoothImageView that reports the end of its animations: state 1 when it has grown in, 2 when it has
 * shrunk back out.
 */
public class TransitionImageView extends SmoothImageView {

    public interface AnimationCallback {
        void onAnimationState(int state);
    }

    private AnimationCallback animationCallback;

    public TransitionImageView(Context context) {
        super(context);
    }

    public TransitionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gets the states of animations started without a callback of their own. */
    public void setAnimationCallback(AnimationCallback callback) {
        this.animationCallback = callback;
    }

    public void animateIn(final AnimationCallback callback) {
        transform(this, originalWidth, originalHeight, originalX, originalY, true,
                report(callback != null ? callback : animationCallback, 1));
    }

    public void animateOut() {
        transform(this, originalWidth, originalHeight, originalX, originalY, false, report(animationCallback, 2));
    }

    private static Runnable report(final AnimationCallback callback, final int state) {
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAnimationState(state);
                }
            }
        };
    }
}
