/*
 * Click handler that finishes the fragment's activity; setDismissListeners installs it so a tap
 * closes the viewer.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

class ImageFinishListener implements View.OnClickListener {
    final ZoomedImageFragment fragment;

    ImageFinishListener(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
