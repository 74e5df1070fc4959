/*
 * Switches the zoom dialog to a black background and shows the save button only when a bitmap is
 * present. It then sets loaded, so later load callbacks may show the button themselves.
 */
package com.quararex.dna.imageviewer;

import android.view.View;

import com.quararex.dna.R;

class ShowBlackBackgroundRunnable implements Runnable {
    
    final ImageZoomDialog dialog;

    ShowBlackBackgroundRunnable(ImageZoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.rootView.setBackgroundColor(dialog.activity2.getResources().getColor(R.color.black));
        if (dialog.bitmap != null) {
            dialog.saveButton.setVisibility(View.VISIBLE);
        } else {
            dialog.saveButton.setVisibility(View.GONE);
        }
        dialog.loaded = true;
    }
}
