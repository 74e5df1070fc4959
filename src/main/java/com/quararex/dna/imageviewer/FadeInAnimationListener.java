/*
 * Runs when a photo's fade-in animation ends. It sets a black background, detaches the animation,
 * and checks the image loader's disk cache for the URL. Only when no cached file exists does it
 * start a load with memory and disk caching, and AnimStartCacheListener puts that result into
 * bitmapCache.
 */
package com.quararex.dna.imageviewer;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import java.io.File;

class FadeInAnimationListener implements AnimationListener {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final uk.co.senab.photoview.PhotoView imageView;
    final String imageUrl;

    FadeInAnimationListener(FoZoomedImageActivity.ImagePagerAdapter holder, uk.co.senab.photoview.PhotoView imageView, String imageUrl) {
        this.holder = holder;
        this.imageView = imageView;
        this.imageUrl = imageUrl;
    }

    public void onAnimationStart(Animation animation) {}
    public void onAnimationEnd(Animation animation) {
        imageView.setBackgroundColor(holder.context.getResources().getColor(com.quararex.dna.R.color.black));
        imageView.setAnimation(null);
        // A null file or one that no longer exists means the image was not cached on disk, so the
        // fetch runs. Otherwise no display call is made here.
        File file = holder.activity.imageLoader.getDiskCache().get(imageUrl);
        if (file == null || !file.exists()) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrl, imageView, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build(),
                new AnimStartCacheListener(this));
        }
    }
    public void onAnimationRepeat(Animation animation) {}
}
