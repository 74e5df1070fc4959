package com.quararex.dna.utility;

/** Told of an action (1 = the item was removed or changed) on the item at a position: PicGridAdapter's delete listener. */
public interface ItemActionListener {

    void onAction(int action, int position);
}
