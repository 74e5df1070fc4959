/*
 * Callback for the reload started by ReloadOnLoadListener. On completion it stores the bitmap in
 * the activity's bitmapCache under the parent's imageUrl, and it ignores start, failure and
 * cancellation.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ReloadCacheListener extends SimpleImageLoadingListener {
    final ReloadOnLoadListener parent;

    ReloadCacheListener(ReloadOnLoadListener parent) {
        this.parent = parent;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The adapter and key are read through the parent, so this listener needs no fields of its
        // own.
        parent.holder.activity.bitmapCache.put(parent.imageUrl, loadedImage);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
