package com.nornetia.fo.community;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Holds the detail activity. This override does nothing with the view or bitmap it receives.
 */
class ArticleDetailImageListener extends com.f.a.b.f.d_2 {

	final ArticleDetailActivity activity;
	
	ArticleDetailImageListener(ArticleDetailActivity act) {
		this.activity = act;
	}
	
	
	@Override
	public void a(String imageUri, View view, Bitmap bitmap) {
	}
}
