/*
 * Image-loading callbacks for one ad slide at a fixed index in BaseAdView.adImages. While the
 * image loads it is centred in the view. Once a bitmap arrives it is stretched to fill the view
 * and, if that entry has no local copy yet, AdBitmapTask saves it on a new thread. A failed load
 * resets the ad's Version to 0, clears the entry's local picture and stores the ad again. This
 * repeats until an IO error sets the shared hasPendingLoads flag, which stops the reset for later
 * failures.
 */
package com.quararex.dna.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quararex.dna.model2.BaseAd;

class AdImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final BaseAdView owner;
	final int index;

	AdImageListener(BaseAdView owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
		super.onLoadingComplete(imageUri, view, bitmap);

		if (bitmap != null) {
			((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
			if (index < owner.adImages.size()) {
				if (owner.adImages.get(index).localPic == null) {
					// The index is stamped on the entry before the save thread starts.
					owner.adImages.get(index).index = index;
					new Thread(new AdBitmapTask(this, bitmap)).start();
				}
			}
		}
	}
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		super.onLoadingStarted(imageUri, view);
        ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		super.onLoadingFailed(imageUri, view, failReason);
		if (!owner.hasPendingLoads) {
			owner.ad.Version = 0;
			if (index < owner.adImages.size()) {
				owner.adImages.get(index).localPic = null;
				BaseAd.setBaseAd(owner.context, owner.ad, "key_header_imgs_" + owner.adType + "_" + owner.adSlot);
				// we can lock all subsequence loads
				if (failReason.getType() == com.nostra13.universalimageloader.core.assist.FailReason.FailType.IO_ERROR) {
					owner.hasPendingLoads = true;
				}
			}
		}
	}


}
