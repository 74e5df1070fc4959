package com.nornetia.fo.select;

/**
 * Confirming records the chosen floor as the footpoint. Cancelling re-records the activity's
 * current footpoint.
 */
class DialogActionCallback implements com.b.a.a.b_2.a_2 {
    final SelectArticleDetailActivity activity;
    final int floorIndex;

    DialogActionCallback(SelectArticleDetailActivity activity, int floorIndex) {
      this.activity = activity;
      this.floorIndex = floorIndex;
    }

    @Override
    public void a() {
        this.activity.recordFootpoint(this.floorIndex);
    }

    @Override
    public void b() {
        this.activity.recordFootpoint(this.activity.currentFootpoint);
    }

}
