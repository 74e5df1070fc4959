package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.f.a.b.a.FailReason;
import com.f.a.b.f.SimpleImageLoadingListener;

/**
 * Starts the given animation in a(String, View). It caches any delivered bitmap under imageUrl
 * rather than imageUri. Failures leave the view and the cache untouched.
 */
class AnimStartLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final d.a.a.a.d_2 imageView;
    final Animation animation;
    final String imageUrl;

    AnimStartLoadListener(FoZoomedImageActivity.ImagePagerAdapter holder, d.a.a.a.d_2 imageView, Animation animation, String imageUrl) {
        this.holder = holder;
        this.imageView = imageView;
        this.animation = animation;
        this.imageUrl = imageUrl;
    }

    public void a(String imageUri, View view) {
        imageView.startAnimation(animation);
    }

    public void a(String imageUri, View view, FailReason failReason) {
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.activity.bitmapCache.put(imageUrl, loadedImage);
    }

    public void b(String imageUri, View view) {
    }
}
