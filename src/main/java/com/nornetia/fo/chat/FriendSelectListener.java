/*
 * Keeps at most one selected friend. Tapping a row selects only that row, tapping the selected row
 * again clears it, and the adapter then redraws.
 */
package com.nornetia.fo.chat;

import android.view.View;
import android.widget.AdapterView;

class FriendSelectListener implements AdapterView.OnItemClickListener {
	final JoinFriendActivity activity;
	
	FriendSelectListener(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
   @Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Negative ids are ignored. The row id, not its position, is the selection key.
		if (id < 0) {
			return;
		}
		Integer selectedPosition = (int) id;
		if (!activity.selectedPositions.contains(selectedPosition)) {
			activity.selectedPositions.clear();
			activity.selectedPositions.add(selectedPosition);
		} else {
			activity.selectedPositions.remove(selectedPosition);
		}
		activity.adapter.notifyDataSetChanged();
	}
    
}
