/*
 * Posted by ImageLoaderRunnable after a successful download. It sets the decoded drawable, when
 * there is one, as the image view's background and then advances the view switcher.
 */
package com.quararex.dna.imageviewer;

class ShowLoadedImageRunnable implements Runnable {
    final ImageLoaderRunnable loader;

    ShowLoadedImageRunnable(ImageLoaderRunnable owner) {
        this.loader = owner;
    }

    @Override
    public void run() {
        if (loader.fragment.loadedDrawable != null) {
            loader.fragment.imageView.setBackgroundDrawable(loader.fragment.loadedDrawable);
        }
        loader.fragment.viewSwitcher.showNext();
    }
}
