/*
 * Load callback for the second viewer that retries through the adapter's loadImage, passing false
 * as the last argument. When a load starts for the page currently shown and enterAnimationPlayed
 * is still false, the flag is set and loader.animateIn runs with a callback that reloads the
 * image. A failed load calls loadImage again at once. Completion and cancellation are ignored.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quararex.dna.widgets.TransitionImageView;

class RetryLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    final int position;
    final TransitionImageView loader;
    final String imageUrl;

    RetryLoadListener(FoZoomedImageActivity2.ImagePagerAdapter holder, int position, TransitionImageView loader, String imageUrl) {
        this.holder = holder;
        this.position = position;
        this.loader = loader;
        this.imageUrl = imageUrl;
    }

    public void onLoadingStarted(String imageUri, View view) {
        if (holder.activity.currentPosition == position && !holder.activity.enterAnimationPlayed) {
            // The flag is set first, so only one page's start event can trigger the enter
            // animation.
            holder.activity.enterAnimationPlayed = true;
            loader.animateIn(new RetryDialogCallback(this));
        }
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.loadImage(loader, imageUrl, position, false);
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
