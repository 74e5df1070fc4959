/*
 * Fits the splash content image to the screen after the image loader finishes: the view takes the
 * screen width, or the full screen height with a proportional width when the width-scaled height
 * falls short. It also sets the background layout height to a fixed fraction of the screen height.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.quararex.dna.utils.DisplayUtils;

class AdImageSizeListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	private final SplashScreenActivity activity;
	AdImageSizeListener(SplashScreenActivity activity){
		this.activity = activity;
	}

		@Override
		public void onLoadingComplete(String arg0, View view, Bitmap bitmap) {
			if (bitmap != null) {
				int bitmapW = bitmap.getWidth();
				int bitmapH = bitmap.getHeight();

				int screenWidth = DisplayUtils.getScreenWidth(activity.activity);
				int screenHeight = DisplayUtils.getScreenHeight(activity.activity);
				// 按照屏幕的宽度缩放比例计算图片的实际高度
				int realHeight = bitmapH * screenWidth / bitmapW;

				// 得到需要在屏幕中展示的图片大小
				int scaleWidth = screenWidth;
				int scaleHeight = realHeight;

				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
				lp.gravity = Gravity.TOP;

				if (lp != null) {
					// Example on a 1080x1920 screen: a 750x1334 bitmap gives realHeight
					// 1334*1080/750 = 1920 after integer division, which is not below 1920, so the
					// view is 1080x1920.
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
				}

				// A 1920 px screen height gives 1920*1122/1334 = 1614.
				int vheight = screenHeight*1122/1334;
				activity.backgroundLayout.getLayoutParams().height = vheight;
			}
		}
	}
