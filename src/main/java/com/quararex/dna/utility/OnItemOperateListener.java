package com.quararex.dna.utility;

/** Told of an action (1 = the item was removed or changed) on the item at a position: SearchHistoryAdapter's delete listener. */
public interface OnItemOperateListener {

    void onOperate(int action, int position);
}
