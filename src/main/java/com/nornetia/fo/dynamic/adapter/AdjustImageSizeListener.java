/*
 * Resizes a picture cell's image view once its bitmap has loaded, so the bitmap keeps its aspect
 * ratio and its shorter side equals the owning PicGridAdapter's itemWidth; PicGridAdapter attaches
 * a new instance to each displayImage call.
 */
package com.nornetia.fo.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AdjustImageSizeListener extends SimpleImageLoadingListener {

	final PicGridAdapter outer;

	AdjustImageSizeListener(PicGridAdapter picgriadapter) {
		outer = picgriadapter;
	}

	@Override
	public void onLoadingComplete(String s, View imageview,
			android.graphics.Bitmap bitmap) {
		super.onLoadingComplete(s, imageview, bitmap);
		if (bitmap != null) {
			FrameLayout.LayoutParams flP = (FrameLayout.LayoutParams) ((ImageView) imageview)
					.getLayoutParams();
			if (flP != null) {
				// Scale so the shorter side of the image fills the item width
				int mHeight = (bitmap.getHeight() * outer.itemWidth)
						/ bitmap.getWidth();

				// Landscape bitmaps grow wider instead: with itemWidth 100, a 400x200 bitmap gives
				// mHeight 50, so the view becomes 200x100, while a 200x400 bitmap gives 100x200.
				if (mHeight < outer.itemWidth) {
					flP.width = (bitmap.getWidth() * outer.itemWidth)
							/ bitmap.getHeight();
					flP.height = outer.itemWidth;
				} else {
					flP.width = outer.itemWidth;
					flP.height = mHeight;
				}
				imageview.setLayoutParams(flP);
			}
		}
	}
}
