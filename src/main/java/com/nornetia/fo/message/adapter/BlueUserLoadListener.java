/*
 * Image-load listener passed by BlueUserAdapter. Its completion handler is empty, so the avatar
 * keeps its layout size, unlike with AvatarLoadListener.
 */
package com.nornetia.fo.message.adapter;

import android.graphics.Bitmap;
import android.view.View;

class BlueUserLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final BlueUserAdapter adapter;

    BlueUserLoadListener(BlueUserAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
    }
}
