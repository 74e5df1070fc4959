package com.quararex.dna.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quararex.dna.model2.BaseAd;

/**
 * Load callbacks for the image at position index in owner.adImages.
 */
class AdImageListener extends com.f.a.b.f.d_2 {

	final BaseAdView owner;
	final int index;

	AdImageListener(BaseAdView owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void a(String imageUri, View view, final Bitmap bitmap) {
		super.a(imageUri, view, bitmap);

		if (bitmap != null) {
			((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
			// Callbacks for an index beyond the current list are ignored.
			if (index < owner.adImages.size()) {
				if (owner.adImages.get(index).localPic == null) {
					owner.adImages.get(index).index = index;
					// Saving runs on its own thread, and only for images without a localPic yet.
					new Thread(new AdBitmapTask(this, bitmap)).start();
				}
			}
		}
	}
	@Override
	public void a(String imageUri, View view) {
		super.a(imageUri, view);
        ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	}
	@Override
	public void a(String imageUri, View view, com.f.a.b.a.b_2 failReason) {
		super.a(imageUri, view, failReason);
		// Once an IO_ERROR has set hasPendingLoads, later failures no longer change the stored ad.
		if (!owner.hasPendingLoads) {
			owner.ad.Version = 0;
			if (index < owner.adImages.size()) {
				owner.adImages.get(index).localPic = null;
				BaseAd.setBaseAd(owner.context, owner.ad, "key_header_imgs_" + owner.adType + "_" + owner.adSlot);
				// we can lock all subsequence loads
				if (failReason.a() == com.f.a.b.a.b_2.a_2.IO_ERROR) {
					owner.hasPendingLoads = true;
				}
			}
		}
	}


}
