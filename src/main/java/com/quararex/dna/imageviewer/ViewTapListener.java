/*
 * Handles taps on a zoomed photo: hides the page indicator and, while controlsHidden is false,
 * shows the control panel and sets the flag so later taps skip that step until the flag is
 * cleared. Taps outside the photo do nothing.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

import com.quararex.dna.widgets.ControlPanel;

class ViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final ControlPanel          controller;
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    
    ViewTapListener(FoZoomedImageActivity2.ImagePagerAdapter holder, ControlPanel controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        holder.outer.pageIndicator.setVisibility(View.INVISIBLE);
        if (!holder.outer.controlsHidden) {
            controller.show();
            holder.outer.controlsHidden = true;
        }
    }

    @Override
    public void onOutsidePhotoTap() {
        
    }
}
