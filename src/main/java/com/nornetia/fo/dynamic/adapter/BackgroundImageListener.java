/*
 * Once a background bitmap loads, fixes the image view's width at the adapter's itemSize and
 * scales its height by the bitmap's ratio, editing the FrameLayout params in place.
 */
package com.nornetia.fo.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BackgroundImageListener extends SimpleImageLoadingListener {
	final BackgroundAdapter mAdapter;

	BackgroundImageListener(BackgroundAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			if (lp != null) {
				int finalWidth = mAdapter.itemSize;
				// Example: itemSize 330 with a 750 by 380 bitmap gives 330*380/750 = 167.
				int finalHeight = finalWidth * loadedImage.getHeight()
						/ loadedImage.getWidth();

				lp.width = finalWidth;
				lp.height = finalHeight;
			}
		}
	}

}
