/*
 * Runs on a background thread and hands a UiDismissRunnable to the owner's context, cast to
 * Activity, so that the dismiss runs on the UI thread.
 */
package com.quararex.dna.utils;

import android.app.Activity;

class HideAfterAnimRunnable implements Runnable {
    final HideAfterAnimListener owner;

    HideAfterAnimRunnable(HideAfterAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Activity) this.owner.context).runOnUiThread(new UiDismissRunnable(this));
    }
}
