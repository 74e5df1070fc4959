/*
 * Posted by ImageLoaderRunnable after a failed download. It sets the placeholder background on the
 * fragment's image view and advances the view switcher to its next child.
 */
package com.quararex.dna.imageviewer;

import com.quararex.dna.R;

class ShowFallbackImageRunnable implements Runnable {
    final ImageLoaderRunnable loader;

    ShowFallbackImageRunnable(ImageLoaderRunnable owner) {
        this.loader = owner;
    }

    @Override
    public void run() {
        loader.fragment.imageView.setBackgroundDrawable(loader.fragment.activity.getResources()
                .getDrawable(R.drawable.global_pic_bg));
        loader.fragment.viewSwitcher.showNext();
    }
}
