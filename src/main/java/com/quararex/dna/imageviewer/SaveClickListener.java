/*
 * Saves the zoom dialog's bitmap to storage when the image came from the network or has no URL,
 * then registers the file with the media scanner and shows its path. A local image is not copied;
 * only its URL is reported.
 */
package com.quararex.dna.imageviewer;

import android.annotation.SuppressLint;
import android.view.View;

import com.quararex.dna.R;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.ToastUtils;

import java.io.File;

class SaveClickListener implements View.OnClickListener {
    
    final ImageZoomDialog dialog;

    SaveClickListener(ImageZoomDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        if (dialog.imgUrl == null || dialog.imgUrl.startsWith("http://") 
                || dialog.imgUrl.startsWith("https://")) {
            // A file name is generated once and kept on the dialog, so repeated taps reuse the
            // same name.
            if (dialog.fileName == null) {
                dialog.fileName = FileUtils.generateFileName() + ".jpg";
            }
            File path = FileUtils.saveBitmap(dialog.bitmap, dialog.fileName);
            if (path.exists()) {
                FileUtils.scanMediaFile(dialog.activity2, path.getAbsolutePath());
                ToastUtils.show(dialog.activity2, dialog.activity2.getString(R.string.picture_save_successfully_label) + path.getAbsolutePath());
            }
        } else {
            // a local image is already stored on the device
            ToastUtils.show(dialog.activity2, dialog.activity2.getString(R.string.picture_save_successfully_label) + dialog.imgUrl);
        }
    }
    
}
