/*
 * Handles taps in the picture grid. A tap at a position equal to or past the number of picked
 * paths either shows the limit message, when nine or more pictures exist, or opens the image
 * selector. A tap on an existing picture opens the full-screen viewer at that picture.
 */
package com.nornetia.fo.sharesdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.utility.BuilderIntent;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicSendShareSdkActivity activity;

    ImageItemClickListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.picPaths.size()) {
            // The limit of 9 is hard-coded both in this check and in the formatted message. For
            // example, with 9 paths a tap at position 9 shows the toast, and with 8 paths it opens
            // the selector.
            if (activity.picPaths.size() >= 9) {
                com.quararex.dna.utils.ToastUtils.showToast(activity.activity,
                        String.format(activity.activity.getString(
                                com.nornetia.fo.R.string.dynamic_max_pic_limit_label), 9));
            } else {
                activity.openImageSelector();
            }
        } else {
            ImageViewerHelper helper = new ImageViewerHelper();
            // Viewer parameters are built for every picked path, and the intent carries the paths,
            // the tapped index and those bundles.
            Bundle[] bundles = helper.buildImageParams(activity.activity, activity.picPaths, -1);
            Intent intent = new BuilderIntent(activity.activity, FoZoomedImageActivity2.class)
                    .putStringArrayListExtra("img_urls", activity.picPaths)
                    .putExtra("index", position)
                    .putExtra("image_params", bundles);
            activity.activity.startActivity(intent);
        }
    }
}
