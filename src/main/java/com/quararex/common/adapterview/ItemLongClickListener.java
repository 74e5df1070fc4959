/*
 * Forwards a long click to an OnItemLongClickListener as ItemClickListener does, with the position
 * fixed at construction and getCount() as the id.
 */
package com.quararex.common.adapterview;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

	final ChildViewAdapter adapter;
	final OnItemLongClickListener listener;
	final int position;

	ItemLongClickListener(ChildViewAdapter adapter,
			OnItemLongClickListener onItemLongClickListener, int i) {
		this.adapter = adapter;
		this.listener = onItemLongClickListener;
		this.position = i;
	}

	@Override
	public boolean onLongClick(View view) {
		listener.onItemLongClick(null, view, position, adapter.getCount());
		// Reports the long click as consumed whatever the listener returned.
		return true;
	}

}
