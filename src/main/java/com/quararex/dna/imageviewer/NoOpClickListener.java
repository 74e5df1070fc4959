/*
 * Click handler that does nothing; setZoomListeners installs it in place of ImageFinishListener,
 * so a click no longer closes the viewer.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ZoomedImageFragment fragment;

    NoOpClickListener(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
