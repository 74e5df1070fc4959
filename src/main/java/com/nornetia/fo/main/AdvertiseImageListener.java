package com.nornetia.fo.main;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Keeps a downloaded ad image on disk, so the next start shows it from there.
 */
class AdvertiseImageListener extends SimpleImageLoadingListener {
	final AdvertiseActivity activity;

	AdvertiseImageListener(AdvertiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Only a remote ad image is saved; one already loaded from disk is left as it is.
		if (bitmap != null && activity.adImage != null && imageUri.equals(activity.adImage.Pic)) {
			activity.saveAdImage(bitmap, activity.adImage);
		}
	}
}
