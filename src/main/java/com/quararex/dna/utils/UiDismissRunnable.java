/*
 * This is the UI-thread step that HideAfterAnimRunnable posts with runOnUiThread; it calls
 * GlobalPopup.dismissPopup.
 */
package com.quararex.dna.utils;

class UiDismissRunnable implements Runnable {
    final HideAfterAnimRunnable parent;

    UiDismissRunnable(HideAfterAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GlobalPopup.dismissPopup();
    }
}
