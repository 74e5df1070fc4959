/*
 * When action 1 is reported for an index, removes that picture's path and its stored upload
 * result, then refreshes the grid and the picture count.
 */
package com.nornetia.fo.sharesdk;

class ImageRemoveListener implements com.quararex.dna.utility.ItemActionListener {
    final DynamicSendShareSdkActivity activity;

    ImageRemoveListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onAction(int action, int index) {
        if (action == 1) {
            String removedPath = activity.picPaths.remove(index);
            // The upload result is removed by the same path, so uploadedFiles keeps entries only
            // for current pictures.
            activity.uploadedFiles.remove(removedPath);
            activity.picAdapter.notifyDataSetChanged();
            activity.updatePicCount();
        }
    }
}
