/*
 * Shows the placeholder drawable in a pager image view. Like ImageSizeRunnable, it plays the entry
 * animation only for the current page on its first load, and only if no animation has started yet.
 */
package com.quararex.dna.imageviewer;

import com.quararex.dna.R;

class PlaceholderRunnable implements Runnable {
    
    final ImageLoadCallback loader;
    
    PlaceholderRunnable(ImageLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.imageView.setImageDrawable(
                loader.holder.outer.activity.getResources().
                    getDrawable(R.drawable.global_pic_bg));
        //animation only play when the first download
        if (loader.holder.outer.currentIndex == loader.index 
                && loader.firstLoad
                && !loader.holder.outer.animationStarted) {
            loader.imageView.playAnimation();
            loader.holder.outer.animationStarted = true;
        }
    }
}
