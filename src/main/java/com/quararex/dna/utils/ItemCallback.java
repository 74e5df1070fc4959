/*
 * Carries a clicked row index through slideOut. onHide forwards it to the current
 * GlobalPopup.listener when the index still fits the items list.
 */
package com.quararex.dna.utils;

class ItemCallback implements GlobalPopup.OnHideListener {
	final ItemClickListener parent;
	final int index;

	ItemCallback(ItemClickListener listener, int index) {
		this.parent = listener;
		this.index = index;
	}

	@Override
	public void onHide() {
		if(parent.items.size() > index && GlobalPopup.listener != null) {
			GlobalPopup.listener.onItemSelected(index);
		}
	}
}
