/*
 * Runs on the UI thread after a pager image has been downloaded, and shows the decoded drawable in
 * that page's view. When the drawable reports a positive size, the view is first resized to the
 * full screen width and keeps the image's aspect ratio. A black background is then set behind the
 * image.
 */
package com.quararex.dna.imageviewer;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;

import com.quararex.dna.R;
import com.quararex.dna.utils.DisplayUtils;

class ApplyDrawableRunnable implements Runnable {

    final GifDownloadCallback callback;

    final int width;

    final int height;

    final Drawable drawable;

    ApplyDrawableRunnable(GifDownloadCallback callback, int width, int height, Drawable drawable) {
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Zero or negative intrinsic sizes skip the resizing. For example, a 400x300 image on a
        // 1080-pixel-wide screen gets height 1080*300/400 = 810.
        if (width > 0 && height > 0) {
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) callback.imageView.getLayoutParams();
            // A view that has not been laid out yet can have no layout params, so new ones are
            // made here and assigned below.
            if (lp == null) {
                lp = new ViewPager.LayoutParams();
            }
            lp.width = DisplayUtils.getScreenWidth(callback.owner.activity.host);
            lp.height = lp.width * height / width;
            callback.imageView.setLayoutParams(lp);
        }
        callback.imageView.setImageDrawable(drawable);
        callback.imageView.setBackgroundColor(callback.owner.activity.host.getResources().getColor(
                R.color.black));
    }
}
