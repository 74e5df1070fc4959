/*
 * Resizes an avatar image view after its bitmap loads: the bitmap's shorter side becomes the
 * adapter's avatarSize and the longer side keeps the bitmap's aspect ratio. It edits the view's
 * FrameLayout params in place, so the view's parent must supply FrameLayout params.
 */
package com.nornetia.fo.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 
 * @description 按照显示图片长和宽较小的一边（即高度/宽度较小一边）为准，缩放图片
 */
class AspectFitImageListener extends SimpleImageLoadingListener {
	final PraiseListAdapter mAdapter;

	AspectFitImageListener(PraiseListAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
			if (lp != null) {
				int finalSize = mAdapter.avatarSize;

				int height = loadedImage.getHeight();
				int width = loadedImage.getWidth();
				int currentSize = mAdapter.avatarSize * height / width;
				// Example: avatarSize 100 and a bitmap 200 wide, 100 high give currentSize 50, so
				// height is pinned at 100 and width becomes 200*100/100 = 200.
				if (currentSize < finalSize) {
					height = finalSize;
					width = width * finalSize / loadedImage.getHeight();
					lp.height = height;
					lp.width = width;
				} else {
					height = currentSize;
					width = finalSize;

					lp.height = height;
					lp.width = width;
				}
			}
		}
	}

}
