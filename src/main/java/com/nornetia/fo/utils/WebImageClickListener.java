/*
 * Opens WebViewHelper's zoom dialog for a tapped web-page image, using the stored context; a null
 * image source is ignored.
 */
package com.nornetia.fo.utils;

import android.content.Context;

import com.quararex.dna.utils.OnWebViewImageListener;

final class WebImageClickListener implements OnWebViewImageListener {
    final Context context;

    WebImageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onImageClick(String src) {
        if (src != null) {
            WebViewHelper.showImageZoomDialog(this.context, src);
        }
    }
}
