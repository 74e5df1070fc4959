/*
 * Picker callback that acts only on the first choice: index 0 calls the activity's
 * onFirstMenuItemSelected for the stored page position. Other indices, the items and the tag are
 * ignored.
 */
package com.quararex.dna.imageviewer;

import java.util.ArrayList;

class ReloadPositionCallback implements com.common.ui.dialog.PickerDialog.OnPickListener {
    final FoZoomedImageActivity2 activity;
    final int position;

    ReloadPositionCallback(FoZoomedImageActivity2 activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onPick(int which, ArrayList<String> items, String tag) {
        if (which == 0) {
            activity.onFirstMenuItemSelected(position);
        }
    }
}
