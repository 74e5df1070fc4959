/*
 * Runs on the UI thread after ImageLoadCallback decodes an image. It sizes the view to the screen
 * width while keeping the image's aspect ratio, sets the drawable, and starts the entry animation
 * once, for the current page on its first load.
 */
package com.quararex.dna.imageviewer;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import com.quararex.dna.utils.DisplayUtils;

class ImageSizeRunnable implements Runnable {

    final ImageLoadCallback parent;
    
    final int             imageWidth;
    final int             imageHeight;
    
    final Drawable        drawable;

    ImageSizeRunnable(
            ImageLoadCallback parent, 
            int imageWidth, 
            int imageHeight, 
            Drawable drawable) {
        this.parent = parent;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // A drawable with no intrinsic size keeps its existing layout params; this guard also
        // prevents a division by zero below.
        if (imageWidth > 0 && imageHeight > 0) {
            ViewPager.LayoutParams lp = 
                    (ViewPager.LayoutParams) parent.imageView.getLayoutParams();
            if (lp == null) {
                lp = new ViewPager.LayoutParams();
            }
            lp.width = DisplayUtils.getScreenWidth(parent.holder.outer.activity);
            // Integer math: a screen width of 1080 and a 400x300 image give 1080*300/400 = 810.
            lp.height = lp.width * imageHeight / imageWidth;
            parent.imageView.setLayoutParams(lp);
        }
        parent.imageView.setImageDrawable(drawable);
        //animation only play when the first download
        if (parent.holder.outer.currentIndex == parent.index 
                && parent.firstLoad
                && !parent.holder.outer.animationStarted) {
            parent.imageView.playAnimation();
            parent.holder.outer.animationStarted = true;
        }
    }
    
}
