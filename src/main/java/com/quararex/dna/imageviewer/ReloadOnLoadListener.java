package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.f.a.b.a.FailReason;
import com.f.a.b.f.SimpleImageLoadingListener;

/**
 * Starts the animation in a(String, View). A delivered bitmap is not cached here. Instead the same
 * URL is loaded again into the same view, and ReloadCacheListener caches that second result.
 */
class ReloadOnLoadListener extends SimpleImageLoadingListener {
    final FoZoomedImageActivity.ImagePagerAdapter holder;
    final d.a.a.a.d_2 imageView;
    final Animation animation;
    final String imageUrl;

    ReloadOnLoadListener(FoZoomedImageActivity.ImagePagerAdapter holder, d.a.a.a.d_2 imageView, Animation animation, String imageUrl) {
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

    /**
     * The loadedImage passed in is discarded.
     */
    public void a(String imageUri, View view, Bitmap loadedImage) {
        com.f.a.b.ImageLoader.a().a(imageUrl, imageView, new com.f.a.b.DisplayImageOptions.Builder()
            .b(true)
            .d(true)
            .d(), new ReloadCacheListener(this));
    }

    public void b(String imageUri, View view) {
    }
}
