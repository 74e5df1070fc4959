/*
 * Image-loading callback passed with each avatar request from FriendListAdapter. It keeps the
 * adapter but overrides only the completion hook, which does nothing.
 */
package com.nornetia.fo.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {
	final FriendListAdapter adapter;

	AvatarLoadListener(FriendListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// nothing to do once the avatar has loaded
	}

}
