/*
 * Records the chosen world on CharacterListActivity and reloads the character list for the current
 * partition and world.
 */
package com.nornetia.fo.discover;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.utils.ToastUtils;

class WorldSelectListener implements AdapterView.OnItemSelectedListener {

CharacterListActivity activity;
	WorldSelectListener(CharacterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (arg3 <= activity.worlds.size()) {
			activity.selectedWorldIndex = (int) arg3;
			ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "worldChooseSP.setOnItemSelectedListener currentPartitionPosition:"
					+ activity.selectedPartitionIndex + ",currentWorldPosition:" + activity.selectedWorldIndex);
			// The arguments (1, true) are the same as in PartitionSelectListener's reload, so both
			// selections restart the list in the same way.
			activity.loadCharacters(1, true);
		}
	}
}
