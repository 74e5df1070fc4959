package com.quararex.dna.utility;

/** Told of an action (1 = the item was removed or changed) on the item at a position: CommentListAdapter's callback after a catalog change. */
public interface CommentCallback {

    void onRefresh(int action, int position);
}
