/*
 * Menu callback tied to one image position. Choosing item 0 deletes that image through the
 * activity, item 1 takes no action, and any other index falls through the switch without effect.
 */
package com.quararex.dna.imageviewer;

import com.ui.dialog.menu.callback.OnDialogItemSelectedListener;

import java.util.ArrayList;

class PositionDialogCallback implements OnDialogItemSelectedListener {
    final FoZoomedImageActivity activity;

    final int position;

    PositionDialogCallback(FoZoomedImageActivity owner, int position) {
        this.activity = owner;
        this.position = position;
    }

    @Override
    public void onItemSelected(int which, ArrayList<String> arrayList, String selectPhonenumber) {
        switch (which) {
            case 0:
                activity.deleteImage(position);
                break;
            case 1:
                break;
        }
    }
}
