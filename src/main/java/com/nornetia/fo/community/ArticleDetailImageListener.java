/*
 * Image-loading callback bound to one ArticleDetailActivity; the constructor stores that activity
 * so the listener keeps a reference to the detail screen.
 */
package com.nornetia.fo.community;

import android.graphics.Bitmap;
import android.view.View;

class ArticleDetailImageListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	final ArticleDetailActivity activity;
	
	ArticleDetailImageListener(ArticleDetailActivity act) {
		this.activity = act;
	}
	
	
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
	}
}
