package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.FailReason;
import com.f.a.b.f.SimpleImageLoadingListener;

/**
 * Follow-up listener for the load started by FadeInAnimationListener. It caches under the parent's
 * imageUrl, not the imageUri it receives.
 */
class AnimStartCacheListener extends SimpleImageLoadingListener {
    final FadeInAnimationListener parent;

    AnimStartCacheListener(FadeInAnimationListener parent) {
        this.parent = parent;
    }

    public void a(String imageUri, View view) {
    }

    public void a(String imageUri, View view, FailReason failReason) {
    }

    public void a(String imageUri, View view, Bitmap loadedImage) {
        parent.holder.activity.bitmapCache.put(parent.imageUrl, loadedImage);
    }

    public void b(String imageUri, View view) {
    }
}
