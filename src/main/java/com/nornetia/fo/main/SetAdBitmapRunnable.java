/*
 * Carries one bitmap to SplashActivityBl.saveAdBitmap so AdImageLoadListener can run the save on
 * its own thread.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;

class SetAdBitmapRunnable implements Runnable{
	private final AdImageLoadListener outer;
	private final Bitmap bitmap;
	
	SetAdBitmapRunnable(AdImageLoadListener outer,Bitmap bitmap){
		this.outer = outer;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		this.outer.activity.saveAdBitmap(bitmap);
	}

}
