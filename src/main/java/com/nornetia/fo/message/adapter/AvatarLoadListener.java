/*
 * After an avatar bitmap loads, resizes its view so the shorter side equals the adapter's avatar
 * size and the bitmap's aspect ratio is kept.
 */
package com.nornetia.fo.message.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

class AvatarLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final AvatarAdapter adapter;

    AvatarLoadListener(AvatarAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        super.onLoadingComplete(s, view, bitmap);
        if (bitmap != null){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (params != null){
                // With size 100, a 200x100 bitmap gives 50, which is below 100, so the height
                // becomes 100 and the width 200*100/100 = 200. A 100x300 bitmap gives a height of
                // 300 and a width of 100. Integer division truncates.
                int newHeight = adapter.avatarSize * bitmap.getHeight() / bitmap.getWidth();
                if (newHeight < adapter.avatarSize){
                    params.height = adapter.avatarSize;
                    params.width = bitmap.getWidth() * adapter.avatarSize / bitmap.getHeight();
                } else {
                    params.width = adapter.avatarSize;
                    params.height = newHeight;
                }
            }
        }
    }
}
