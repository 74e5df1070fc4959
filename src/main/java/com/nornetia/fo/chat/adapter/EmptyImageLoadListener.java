/*
 * An image loading listener that overrides only onLoadingComplete, with an empty body, and keeps
 * SimpleImageLoadingListener's handling for every other loading event.
 */
package com.nornetia.fo.chat.adapter;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final ChatMessageAdapter adapter;

    EmptyImageLoadListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
}
