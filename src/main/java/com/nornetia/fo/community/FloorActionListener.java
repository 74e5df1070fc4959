/*
 * Answers a ConfirmDialog by calling saveFootprint. Confirming passes the floor index captured at
 * construction, and cancelling passes the activity's current lastReadFloor.
 */
package com.nornetia.fo.community;

import com.common.ui.dialog.ConfirmDialog;

class FloorActionListener implements ConfirmDialog.OnButtonClickListener {

    final ArticleDetailActivity activity;
    final int floorIndex;
    
    FloorActionListener(ArticleDetailActivity activity,
            int floorIndex) {
        super();
        this.activity = activity;
        this.floorIndex = floorIndex;
    }

    @Override
    public void onConfirm() {
        activity.saveFootprint(floorIndex);
    }

    @Override
    public void onCancel() {
        activity.saveFootprint(activity.lastReadFloor);
    }

}
