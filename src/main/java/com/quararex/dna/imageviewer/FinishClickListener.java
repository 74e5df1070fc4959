/*
 * Click handler that finishes the given fragment's activity; initViews attaches it to the loading
 * progress bar.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ZoomedImageFragment fragment;

    FinishClickListener(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
