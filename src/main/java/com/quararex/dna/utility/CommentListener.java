package com.quararex.dna.utility;

/** Told of an action (1 = the item was removed or changed) on the item at a position: CommentAdapter's listener after a catalog change. */
public interface CommentListener {

    void onCatalogChanged(int action, int position);
}
