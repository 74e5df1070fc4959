/*
 * Load callback whose only effect is to put a completed bitmap into the activity's bitmapCache. It
 * reaches the adapter and URL through the FadeInAnimationListener that created it.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AnimStartCacheListener extends SimpleImageLoadingListener {
    final FadeInAnimationListener parent;

    AnimStartCacheListener(FadeInAnimationListener parent) {
        this.parent = parent;
    }

    public void onLoadingStarted(String imageUri, View view) {
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Both holder and imageUrl are final on the parent, so the key is always the URL the
        // fade-in listener was built with.
        parent.holder.activity.bitmapCache.put(parent.imageUrl, loadedImage);
    }

    public void onLoadingCancelled(String imageUri, View view) {
    }
}
