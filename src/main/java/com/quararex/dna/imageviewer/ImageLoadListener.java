/*
 * Universal Image Loader listener that finishes a non-GIF load for ZoomedImageFragment. On success
 * it stores the bitmap and its size on the fragment, rebuilds the matrix to fit the screen width
 * and centre the image, advances the view switcher and enables drag and pinch zoom. On failure it
 * shows the placeholder background, advances the switcher and installs tap-to-close listeners
 * instead.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quararex.dna.R;
import com.quararex.dna.utils.ToastUtils;

class ImageLoadListener extends SimpleImageLoadingListener {
    final ZoomedImageFragment fragment;

    ImageLoadListener(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.bitmap = loadedImage;
        ToastUtils.log(ZoomedImageFragment.TAG, "index:" + fragment.index + " loading image successfully");
        fragment.imageWidth = fragment.bitmap.getWidth();
        fragment.imageHeight = fragment.bitmap.getHeight();
        // The matrix is reset first because fitToScreen uses postScale, which would otherwise
        // multiply onto an earlier scale.
        fragment.matrix.reset();
        fragment.fitToScreen();
        fragment.clampMatrix();
        fragment.imageView.setImageMatrix(fragment.matrix);
        fragment.viewSwitcher.showNext();
        fragment.setZoomListeners(fragment.imageView);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.imageView.setBackgroundDrawable(fragment.activity.getResources()
                .getDrawable(R.drawable.global_pic_bg));
        // With no image size recorded, fitToScreen and the centering inside clampMatrix leave the
        // matrix unchanged.
        fragment.fitToScreen();
        fragment.clampMatrix();
        fragment.imageView.setImageMatrix(fragment.matrix);
        fragment.viewSwitcher.showNext();
        fragment.setDismissListeners(fragment.imageView);
    }
}
