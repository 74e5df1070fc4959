/*
 * Once the header image loads, sizes the profile list header to full screen width at the image's
 * aspect ratio. It then pulls the info header up with a negative top margin.
 */
package com.nornetia.fo.dynamic;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.ResourceUtils2;

class HeaderImgLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final PersonalDynamicActivity owner;
	HeaderImgLoadListener(PersonalDynamicActivity p0) {
		this.owner = p0;
	}
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if(loadedImage != null) {
            int originWidth = loadedImage.getWidth();
            int originHeight = loadedImage.getHeight();
            int screenWidth = DisplayUtils.getScreenWidth(owner.activity);
            // This keeps the aspect ratio: a 1080 by 540 image on a 720-pixel-wide screen gives a
            // height of 360.
            int screenHeight = originHeight * screenWidth / originWidth;
            owner.listView.setSize(screenWidth, screenHeight);
            
            int trueHeight = screenHeight - ResourceUtils2.dpToPx(owner.activity, 73.0F) / 2;
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) owner.listView.getInfoViewHeader().getLayoutParams();
            // The margin is half of 70dp plus 3 px, negated, so the info header is drawn up over
            // the area above it.
            ll.topMargin =  - (ResourceUtils2.dpToPx(owner.activity, 70.0F) / 2 + 3);
        }
        
    }
}
