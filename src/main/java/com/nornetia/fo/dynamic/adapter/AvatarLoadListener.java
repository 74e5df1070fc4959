package com.nornetia.fo.dynamic.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.f.a.b.f.d_2;

/**
 * One instance is created per avatar request. It keeps the adapter but does not use it in the
 * callback.
 */
class AvatarLoadListener extends d_2 {
	final FriendListAdapter adapter;

	AvatarLoadListener(FriendListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// nothing to do once the avatar has loaded
	}

}
