package com.quararex.dna.widgets;

import android.content.Context;

import uk.co.senab.photoview.PhotoView;

/** A zoomable PhotoView that grows out of its thumbnail's rectangle; state 1 is reported when it is in. */
public class TransitionPhotoView extends PhotoView {

    public interface AnimationCallback {
        void onAnimationState(int state);
    }

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;

    public TransitionPhotoView(Context context) {
        super(context);
    }

    /** The thumbnail's size and its position on the screen. */
    public void setOriginalInfo(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    public void animateIn() {
        animateInWithCallback(null);
    }

    public void animateInWithCallback(final AnimationCallback callback) {
        SmoothImageView.transform(this, originalWidth, originalHeight, originalX, originalY, true, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAnimationState(1);
                }
            }
        });
    }
}
