/*
 * UI-thread task for a pager page that shows the placeholder drawable as the image content on a
 * black background. It reaches the resources through the activity of the callback's adapter.
 */
package com.quararex.dna.imageviewer;

import com.quararex.dna.R;

class ShowPlaceholderRunnable implements Runnable {
    final GifDownloadCallback callback;

    ShowPlaceholderRunnable(GifDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.imageView.setImageDrawable(callback.owner.activity.host.getResources().getDrawable(
                R.drawable.global_pic_bg));
        callback.imageView.setBackgroundColor(callback.owner.activity.host.getResources().getColor(
                R.color.black));
    }
}
