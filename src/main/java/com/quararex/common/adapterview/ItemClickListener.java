/*
 * Forwards a click on one child view to an OnItemClickListener with a null AdapterView, the
 * position fixed at construction, and the adapter's current getCount() as the id.
 */
package com.quararex.common.adapterview;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final ChildViewAdapter adapter;
	final OnItemClickListener listener;
	final int position;

	ItemClickListener(ChildViewAdapter adapter,
			OnItemClickListener onItemClickListener, int i) {
		this.adapter = adapter;
		this.listener = onItemClickListener;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		listener.onItemClick(null, view, position, adapter.getCount());
	}

}
