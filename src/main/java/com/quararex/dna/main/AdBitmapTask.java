/*
 * Runnable that, off the UI thread, passes a downloaded ad bitmap and the ad image entry at the
 * listener's index to BaseAdView.saveImage.
 */
package com.quararex.dna.main;

import android.graphics.Bitmap;

class AdBitmapTask implements Runnable {
	final AdImageListener owner;
	final Bitmap bitmap;
	
	AdBitmapTask(AdImageListener owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		owner.owner.saveImage(bitmap, owner.owner.adImages.get(owner.index));
	}
}
