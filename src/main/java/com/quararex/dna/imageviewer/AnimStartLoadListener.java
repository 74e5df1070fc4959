/*
 * Image-loading callback with the same behaviour as AnimCacheListener. On start it runs the
 * animation on the photo view, and on completion it caches the bitmap under the stored imageUrl. A
 * failed or cancelled load leaves the cache untouched and the animation running.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AnimStartLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final uk.co.senab.photoview.PhotoView imageView;
    final Animation animation;
    final String imageUrl;

    AnimStartLoadListener(FoZoomedImageActivity.ImagePagerAdapter holder, uk.co.senab.photoview.PhotoView imageView, Animation animation, String imageUrl) {
        this.holder = holder;
        this.imageView = imageView;
        this.animation = animation;
        this.imageUrl = imageUrl;
    }

    public void onLoadingStarted(String imageUri, View view) {
        // The animation starts with the request rather than with the result, so the view animates
        // while the image is still loading.
        imageView.startAnimation(animation);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The entry is written only on success and keyed by the constructor's imageUrl.
        holder.activity.bitmapCache.put(imageUrl, loadedImage);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
