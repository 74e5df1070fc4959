/*
 * Image loading listener whose completion callback does nothing, so a finished load gets no extra
 * handling beyond what the image loader already does.
 */
package com.nornetia.fo.dynamic;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final FoPersonalDynamicActivity activity;

    EmptyImageLoadingListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

}
