/*
 * Load callback that plays the enter animation for the page the activity is currently showing and
 * caches the loaded bitmap. On start, animateIn runs only when position equals currentPosition,
 * showOnLoad is true and enterAnimationPlayed is still false. The flag is then set, so the
 * listeners of other pages skip the animation. On completion the bitmap goes into bitmapCache
 * under imageUrl.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quararex.dna.widgets.TransitionPhotoView;

class HideOnLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    final int position;
    final boolean showOnLoad;
    final TransitionPhotoView dialog;
    final String imageUrl;

    HideOnLoadListener(FoZoomedImageActivity2.ImagePagerAdapter holder, int position, boolean showOnLoad,
            TransitionPhotoView dialog, String imageUrl) {
        this.holder = holder;
        this.position = position;
        this.showOnLoad = showOnLoad;
        this.dialog = dialog;
        this.imageUrl = imageUrl;
    }

    public void onLoadingStarted(String imageUri, View view) {
        // Example: with currentPosition 2, the listener built for position 2 with showOnLoad true
        // animates. One built for position 3, or with showOnLoad false, does nothing.
        if (holder.activity.currentPosition == position && showOnLoad) {
            if (!holder.activity.enterAnimationPlayed) {
                dialog.animateIn();
                holder.activity.enterAnimationPlayed = true;
            }
        }
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.activity.bitmapCache.put(imageUrl, loadedImage);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
