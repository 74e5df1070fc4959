/*
 * Closes the zoomed viewer when the photo itself is tapped: it recolours the view, finishes the
 * hosting activity and sets a fade-out exit transition. Taps outside the photo are ignored.
 */
package com.quararex.dna.imageviewer;

import android.app.Activity;
import android.view.View;

class ExitOnTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final uk.co.senab.photoview.PhotoView imageView;

    ExitOnTapListener(FoZoomedImageActivity.ImagePagerAdapter holder, uk.co.senab.photoview.PhotoView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }

    public void onPhotoTap(View view, float x, float y) {
        // holder.context must be an Activity, or the casts below throw ClassCastException.
        // overridePendingTransition follows finish so that 0 gives no enter animation and
        // pop_fadeout applies to this closing.
        imageView.setBackgroundColor(holder.context.getResources().getColor(com.quararex.dna.R.color.clear_lucite));
        ((Activity) holder.context).finish();
        ((Activity) holder.context).overridePendingTransition(0, com.quararex.dna.R.anim.pop_fadeout);
    }

    public void onOutsidePhotoTap() {
    }
}
