/*
 * Sizes the splash ad view once the image loader delivers the ad bitmap, and copies the bitmap in
 * the background when the current ad has no localPic yet. On a failed load it makes the first
 * cached ad entry the activity's adImage, clears its localPic and saves the ad back under
 * key_advertise_imgs.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.utils.DisplayUtils;

class AdImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener{
	final SplashActivityBl activity;
	AdImageLoadListener(SplashActivityBl activity){
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String arg0, View view, Bitmap bitmap) {
		if (bitmap != null) {
			int bitmapW = bitmap.getWidth();
			int bitmapH = bitmap.getHeight();

			int screenWidth = DisplayUtils.getScreenWidth(activity.activity);
			// Available height is the screen height minus activity.bottomHeight.
			int screenHeight = DisplayUtils.getScreenHeight(activity.activity) - activity.bottomHeight;
			// 按照屏幕的宽度缩放比例计算图片的实际高度
			int realHeight = bitmapH * screenWidth / bitmapW;

			// 得到需要在屏幕中展示的图片大小
			int scaleWidth = screenWidth;
			int scaleHeight = realHeight;

			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();

			if (lp != null) {
				// Example: a 1080 wide screen with 1600 available and a 1080x1200 bitmap give
				// realHeight 1200, under 1600, so the height becomes 1600 and the width
				// 1080*1600/1200 = 1440, wider than the screen; a taller bitmap keeps the screen
				// width.
				if (realHeight < screenHeight) {
					// 如果实际的大小比屏幕要小,则按照屏幕的大小按照比例展示
					scaleHeight = screenHeight;
					scaleWidth = bitmapW * scaleHeight / bitmapH;
					lp.height = scaleHeight;
					lp.width = scaleWidth;
				} else {
					lp.width = scaleWidth;
					lp.height = scaleHeight;
				}
				lp.gravity = Gravity.TOP;
			}

			if (activity.adImage.localPic == null) {
				// Saving runs on a new thread so the bitmap write stays off the thread that
				// delivers this callback.
				new Thread(new SetAdBitmapRunnable(this,bitmap)).start();
			}
		}
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		 super.onLoadingFailed(imageUri, view, failReason);
		 BaseAd baseAd = BaseAd.getBaseAd(activity.activity, "key_advertise_imgs");
		 if(baseAd!=null&&baseAd.AdImgs!=null&&baseAd.AdImgs.size()>0){
			 activity.adImage = baseAd.AdImgs.get(0);
			 if(activity.adImage!=null){
				 activity.adImage.localPic = null;
				 BaseAd.setBaseAd(activity.activity, baseAd, "key_advertise_imgs");
			 }
		 }
	}
	
}
