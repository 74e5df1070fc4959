/*
 * Confirm-dialog listener that records a footpoint whichever button is pressed. Confirm uses the
 * floor index captured at construction, and cancel uses the activity's fallbackFloor as read at
 * click time.
 */
package com.nornetia.fo.select;

class DialogActionCallback implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final SelectArticleDetailActivity activity;
    final int floorIndex;

    DialogActionCallback(SelectArticleDetailActivity activity, int floorIndex) {
      this.activity = activity;
      this.floorIndex = floorIndex;
    }

    @Override
    public void onConfirm() {
        this.activity.recordFootpoint(this.floorIndex);
    }

    @Override
    public void onCancel() {
        this.activity.recordFootpoint(this.activity.fallbackFloor);
    }

}
