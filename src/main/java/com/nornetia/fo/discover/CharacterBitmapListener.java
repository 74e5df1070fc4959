/*
 * Keeps the bitmap delivered on loading completion as CharacterDetailActivity3's bgBitmap,
 * overwriting the previous one. Failures and cancellations leave bgBitmap unchanged, since only
 * onLoadingComplete is overridden.
 */
package com.nornetia.fo.discover;

import android.graphics.Bitmap;
import android.view.View;

class CharacterBitmapListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final CharacterDetailActivity3 activity;

    CharacterBitmapListener(CharacterDetailActivity3 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.bgBitmap = loadedImage;
    }
}
