/*
 * Lays out the guide image once the image loader reports back: a loaded bitmap is shown centred at
 * its own pixel size, or at full width with a scaled height when it is wider than the screen.
 * Failure, cancellation or a null bitmap all fall back to AppGuideActivity.setDefaultLogo, and
 * every callback logs under TAG2.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ToastUtils;

class GuideImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	private final AppGuideActivity outer;
	private final ImageView imageView;
	GuideImageLoadListener(AppGuideActivity outer, ImageView imageView) {
		this.outer = outer;
		this.imageView = imageView;
	}
	
	@Override
	public void onLoadingFailed(String arg0, View arg1, com.nostra13.universalimageloader.core.assist.FailReason arg2) {
		ToastUtils.log(AppGuideActivity.TAG2, "setLatestLogo:onLoadingFailed");
		outer.setDefaultLogo(imageView);
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
		ToastUtils.log(AppGuideActivity.TAG2, "setLatestLogo:onLoadingComplete");
		if(bitmap != null){
			int bitmapW = bitmap.getWidth();
			int bitmapH = bitmap.getHeight();
			int screenWidth = DisplayUtils.getScreenWidth(outer.activity);
			// New params replace any existing ones, so earlier size or gravity set on the view is
			// discarded.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(bitmapW,bitmapH);
			lp.gravity = Gravity.CENTER;
			ToastUtils.log(AppGuideActivity.TAG2, "bitmapW:"+bitmapW+",screenWidth:"+screenWidth);
			// Example: on a 1080 px wide screen an 800 px bitmap keeps 800 px, while a 1440 px one
			// switches to MATCH_PARENT width with the height from scaleToScreenWidth.
			if(bitmapW > screenWidth){
				lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
				lp.height = DisplayUtils.scaleToScreenWidth(outer.activity, bitmapW, bitmapH);
			}
			imageView.setLayoutParams(lp);
		}else{
			outer.setDefaultLogo(imageView);
		}
	}

	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		ToastUtils.log(AppGuideActivity.TAG2, "setLatestLogo:onLoadingCancelled");
		outer.setDefaultLogo(imageView);
	}
}
