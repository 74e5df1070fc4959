/*
 * Opens the character detail screen for a tapped ranking row when the current list allows detail,
 * passing the row's partition, world and character ids.
 */
package com.nornetia.fo.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RankingItemClickListener implements AdapterView.OnItemClickListener {

	final RankingListActivity activity;

	RankingItemClickListener(RankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, not the position, selects the entry; footer rows carry id -1 from ListView's
		// header and footer wrapper, so the note footer is skipped.
		if (id >= 0 && activity.isDetail) {
			int index = (int) id;
			if (activity.entries != null && activity.entries.size() > index) {
				int partitionId = activity.entries.get(index).int1;
				int worldId = activity.entries.get(index).int2;
				long characterId = activity.entries.get(index).int3;

				Intent intent = new Intent(activity.activity,
						CharacterDetailActivity3.class);
				intent.putExtra("partition_id",
						partitionId);
				intent.putExtra("world_id", worldId);
				intent.putExtra("character_id",
						characterId);
				activity.startActivity(intent);
			}
		}
	}
}
