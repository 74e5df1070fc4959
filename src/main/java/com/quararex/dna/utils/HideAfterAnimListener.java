/*
 * Finishes a hide animation. It sets the view GONE, then starts a thread whose
 * HideAfterAnimRunnable posts GlobalPopup.dismissPopup to the UI thread, and then calls the
 * optional OnHideListener.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

final class HideAfterAnimListener implements Animation.AnimationListener {
    final View view;
    final Context context;
    final GlobalPopup.OnHideListener callback;

    HideAfterAnimListener(View view, Context context, GlobalPopup.OnHideListener callback) {
        this.view = view;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
        // This callback already runs on the UI thread, so the posted dismiss can only run after
        // this method returns, which means onHide below runs before dismissPopup does.
        new Thread(new HideAfterAnimRunnable(this)).start();
        if (this.callback != null) {
            this.callback.onHide();
        }
    }
}
