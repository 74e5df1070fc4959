package com.nornetia.fo.dynamic;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Its override of a leaves imageUri, view and loadedImage unused.
 */
class EmptyImageLoadingListener extends com.f.a.b.f.d_2 {

    final FoPersonalDynamicActivity activity;

    EmptyImageLoadingListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }

}
