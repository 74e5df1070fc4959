/*
 * Resizes the score page's WebView to the full screen width and to a height given in
 * density-independent units, after showing that height in a toast.
 */
package com.nornetia.fo.profile;

import android.widget.LinearLayout;

import com.quararex.dna.utils.ToastUtils;

class WebViewHeightUpdater implements Runnable {
    final PersonalScoreActivity activity;
    final float height;

    WebViewHeightUpdater(PersonalScoreActivity activity, float height) {
        this.activity = activity;
        this.height = height;
    }

    @Override
    public void run() {
        ToastUtils.show(activity.thisActivity, "webview height:" + height);
        // The height is scaled by display density, e.g. 500 at density 2.0 gives 1000 pixels; the
        // int cast drops any fraction.
        activity.webView.setLayoutParams(new LinearLayout.LayoutParams(
                activity.thisActivity.getResources().getDisplayMetrics().widthPixels, (int) (height * activity.thisActivity.getResources().getDisplayMetrics().density)));
    }
}
