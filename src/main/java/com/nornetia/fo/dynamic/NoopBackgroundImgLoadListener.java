/*
 * Image-loading listener whose completion callback does nothing, for loads that need no follow-up
 * on the finished bitmap.
 */
package com.nornetia.fo.dynamic;

import android.graphics.Bitmap;
import android.view.View;

class NoopBackgroundImgLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final PersonalDynamicActivity owner;
	NoopBackgroundImgLoadListener(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
