/*
 * Load callback for the second viewer's photo pages that retries through the adapter's loadPhoto,
 * passing false as the last argument. On start, only the page currently shown plays
 * animateInWithCallback, and only while enterAnimationPlayed is false; the callback then reloads
 * the photo. On failure loadPhoto is called again directly. Completion and cancellation do
 * nothing.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quararex.dna.widgets.TransitionPhotoView;

class RetryAnimLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    final int position;
    final TransitionPhotoView dialog;
    final String imageUrl;

    RetryAnimLoadListener(FoZoomedImageActivity2.ImagePagerAdapter holder, int position, TransitionPhotoView dialog, String imageUrl) {
        this.holder = holder;
        this.position = position;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
    }

    public void onLoadingStarted(String imageUri, View view) {
        if (holder.activity.currentPosition == position && !holder.activity.enterAnimationPlayed) {
            // The flag is set before the animation begins, so a start event from another page's
            // load sees it already set and skips the animation.
            holder.activity.enterAnimationPlayed = true;
            dialog.animateInWithCallback(new RetryAnimCallback(this));
        }
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.loadPhoto(dialog, imageUrl, position, false);
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
