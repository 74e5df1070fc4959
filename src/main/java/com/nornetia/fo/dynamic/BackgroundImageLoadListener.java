/*
 * Once the cover image loads, sets it to centre-crop and resizes the zoomable list header to
 * screen width, keeping the bitmap's aspect ratio.
 */
package com.nornetia.fo.dynamic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quararex.dna.utils.DisplayUtils;

class BackgroundImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final FoPersonalDynamicActivity activity;

    BackgroundImageLoadListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            activity.zoomImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int width = loadedImage.getWidth();
            int height = loadedImage.getHeight();
            int newWidth = DisplayUtils.getScreenWidth(activity.activity);
            // Scales height by the width ratio: a 1000x500 bitmap on a 1080-pixel screen gives
            // 500*1080/1000 = 540. Multiplying first limits the loss from integer division.
            int newHeight = height * newWidth / width;
            activity.pullToZoomListView.setHeaderSize(newWidth, newHeight);
        }
    }

}
