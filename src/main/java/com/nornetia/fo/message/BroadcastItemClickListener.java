/*
 * Item-click listener for a list that keeps the broadcast list activity that created it, so a
 * click handler can reach that activity's state.
 */
package com.nornetia.fo.message;

import android.view.View;
import android.widget.AdapterView;

class BroadcastItemClickListener implements AdapterView.OnItemClickListener {

	BroadcastListActivity activity;
	BroadcastItemClickListener(BroadcastListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
}
