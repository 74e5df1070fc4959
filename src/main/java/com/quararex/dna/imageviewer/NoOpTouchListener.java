/*
 * Touch handler that returns false, which leaves touches to the view itself so its click listener,
 * such as ImageFinishListener, can still fire.
 */
package com.quararex.dna.imageviewer;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    final ZoomedImageFragment fragment;

    NoOpTouchListener(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
