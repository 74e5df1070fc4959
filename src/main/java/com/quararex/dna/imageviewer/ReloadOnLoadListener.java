/*
 * Two-stage load for the first zoomed viewer. When the first load starts, the animation plays on
 * the photo view. When that load completes, the same URL is displayed again into the view with
 * memory and disk caching enabled, and ReloadCacheListener caches the second result. The first
 * load's bitmap is not cached here, and failure or cancellation ends the chain.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ReloadOnLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final uk.co.senab.photoview.PhotoView imageView;
    final Animation animation;
    final String imageUrl;

    ReloadOnLoadListener(FoZoomedImageActivity.ImagePagerAdapter holder, uk.co.senab.photoview.PhotoView imageView, Animation animation, String imageUrl) {
        this.holder = holder;
        this.imageView = imageView;
        this.animation = animation;
        this.imageUrl = imageUrl;
    }

    public void onLoadingStarted(String imageUri, View view) {
        imageView.startAnimation(animation);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The reload uses fresh options on the ImageLoader singleton, independent of the first
        // request's options. Its listener is a ReloadCacheListener rather than this class, so
        // exactly one reload follows each completion instead of looping.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build(), new ReloadCacheListener(this));
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
