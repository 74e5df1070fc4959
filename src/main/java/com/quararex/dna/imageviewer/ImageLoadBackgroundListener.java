/*
 * Universal Image Loader listener for pager pages that reacts only to a completed load. On
 * completion it gives the GIF view a black background, so the loaded bitmap sits on black. Start,
 * failure and cancellation are ignored, so after a failed load the view keeps whatever background
 * it already had.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quararex.dna.R;

import pl.droidsonroids.gif.GifImageView;

class ImageLoadBackgroundListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity.ImagePagerAdapter owner;

    final GifImageView imageView;

    ImageLoadBackgroundListener(FoZoomedImageActivity.ImagePagerAdapter owner, GifImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.setBackgroundColor(owner.activity.host.getResources().getColor(R.color.black));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
