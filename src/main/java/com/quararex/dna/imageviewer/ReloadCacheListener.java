package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.a.FailReason;
import com.f.a.b.f.SimpleImageLoadingListener;

/**
 * Caches the bitmap of the second load requested by ReloadOnLoadListener. The key is that parent's
 * imageUrl, not the imageUri reported here.
 */
class ReloadCacheListener extends SimpleImageLoadingListener {
    final ReloadOnLoadListener parent;

    ReloadCacheListener(ReloadOnLoadListener parent) {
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
