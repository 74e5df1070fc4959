/*
 * When the full-size image finishes loading, stores the bitmap on the zoom dialog, resets and
 * refits its matrix and applies it to the image view. The save button and the loading dialog
 * change only once the dialog's loaded flag is already set.
 */
package com.quararex.dna.imageviewer;

import android.graphics.Bitmap;
import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class BigImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    
    final ImageZoomDialog dialog;
    
    final String url;
    
    BigImageLoadListener(ImageZoomDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        ToastUtils.log(ImageZoomDialog.TAG, "loading big image successfully, url:" + url);
        dialog.bitmap = loadedImage;
        // Reset clears any transform left from the previous bitmap before the fit and bounds steps
        // run on the new one.
        dialog.matrix.reset();
        dialog.fitWidth();
        dialog.checkScaleBounds();
        dialog.imageView.setImageMatrix(dialog.matrix);
        // ShowBlackBackgroundRunnable sets loaded; until then the save button and loading dialog
        // are left as they are.
        if(dialog.loaded) {
            dialog.saveButton.setVisibility(View.VISIBLE);
            dialog.loadingDialog.dismiss();
        }
    }
    
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        super.onLoadingStarted(imageUri, view);
    }
}
