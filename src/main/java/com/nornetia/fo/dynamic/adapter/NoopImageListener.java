/*
 * Completion listener for FileAdapter's thumbnail loads that does nothing, so it leaves the square
 * layout set in getView unchanged.
 */
package com.nornetia.fo.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class NoopImageListener extends SimpleImageLoadingListener {
	final FileAdapter adapter;

	NoopImageListener(FileAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

}
