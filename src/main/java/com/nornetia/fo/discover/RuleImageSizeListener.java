/*
 * After the shake image loads, stretches it to fill its view and sets the view height so that the
 * image keeps its aspect ratio across the screen width less 30 dp on each side.
 */
package com.nornetia.fo.discover;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils2;

class RuleImageSizeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ShakeFragment fragment;

    RuleImageSizeListener(ShakeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 进行动态变化size
        if (loadedImage != null) {
            int width = loadedImage.getWidth();
            int height = loadedImage.getHeight();
            // The height is scaled by the available width over the bitmap width. Multiplying
            // before dividing keeps integer precision: for a 400×300 bitmap with 900 px available,
            // the result is 300 × 900 / 400 = 675.
            int totalHeight = height * (DisplayUtils.getScreenWidth(fragment.activity) - ResourceUtils2.dpToPx(fragment.activity, 30) * 2) / width;
            ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
            view.getLayoutParams().height = totalHeight;
        }
    }
}
