/*
 * Sets the given bitmap on the owner's imageHolder, using the holder's imageKey as read at run
 * time rather than at construction.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;

class BitmapDisplayRunnable implements Runnable {
	final AdvertiseImageListener owner;
	final Bitmap bitmap;

	BitmapDisplayRunnable(AdvertiseImageListener owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		owner.imageHolder.setImage(bitmap, owner.imageHolder.imageKey);
	}
}
