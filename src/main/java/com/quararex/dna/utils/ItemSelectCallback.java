/*
 * Runs after a slide-out hide ends and reports the chosen position to GlobalPopup.listener, but
 * only when the position is below the owner's item count and a listener is set.
 */
package com.quararex.dna.utils;

class ItemSelectCallback implements GlobalPopup.OnHideListener {
    final TagClickListener owner;
    final int position;

    ItemSelectCallback(TagClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onHide() {
        if (this.owner.items.size() > this.position && GlobalPopup.listener != null) {
            GlobalPopup.listener.onItemSelected(this.position);
        }
    }
}
