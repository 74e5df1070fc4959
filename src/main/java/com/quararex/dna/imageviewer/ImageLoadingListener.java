/*
 * Handles the zoom dialog's image load. On success it stores the bitmap, resets and refits the
 * matrix, shows the save button if the dialog is already marked loaded, and then calls
 * finishLoading. On failure it only calls finishLoading, so the loading state ends either way.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    
    final ImageZoomDialog dialog;
    /**
     * In this listener the flag only appears in the log message.
     */
    final boolean showOriginal;
    final String url;
    
    ImageLoadingListener(ImageZoomDialog dialog, String url, boolean showOriginal) {
        this.dialog = dialog;
        this.url = url;
        this.showOriginal = showOriginal;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ToastUtils.log(ImageZoomDialog.TAG, "Image has loaded, url:" + url + ", showBigImg:" + showOriginal);
        dialog.bitmap = loadedImage;
        dialog.matrix.reset();
        dialog.fitWidth();
        dialog.checkScaleBounds();
        dialog.imageView.setImageMatrix(dialog.matrix);
        if (dialog.loaded) {
            dialog.saveButton.setVisibility(View.VISIBLE);
        }
        dialog.finishLoading(dialog.displayUrl);
    }
    
    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        dialog.finishLoading(dialog.displayUrl);
    }
    
}
