/*
 * Reports a tapped showFooterPopup row to GlobalPopup.listener. In immediate mode it reports right
 * after dismissing the popup; in slide mode it hands the index to slideOut inside an ItemCallback.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;

import java.util.List;

final class ItemClickListener implements View.OnClickListener {
	final Context context;
	final View view;
	final List items;
	final boolean disableAnimation;

	ItemClickListener(boolean flag, List items, Context context, View view) {
		disableAnimation = flag;
		this.items = items;
		this.context = context;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Rows without a tag are ignored, and showFooterPopup tags each row with its Integer
		// position.
		if(v.getTag() != null) {
			int index = (Integer) v.getTag();

			if(disableAnimation) {
				GlobalPopup.dismissPopup();

				// The size check skips indexes past the end of items. The listener is read at this
				// moment, so the latest show call's callback receives it.
				if(items.size() > index && GlobalPopup.listener != null) {
					GlobalPopup.listener.onItemSelected(index);
				}
			}
			else {
				GlobalPopup.slideOut(context, view, new ItemCallback(this, index));
			}
		}
	}
}
