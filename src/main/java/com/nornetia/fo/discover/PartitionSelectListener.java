/*
 * Reacts to a partition choice on CharacterListActivity. It records the index, clears the
 * character selection and takes that partition's WorldList. If the partition has worlds, it shows
 * the world spinner with a fresh WorldAdapter; if it has none, it hides the spinner and reloads
 * the characters immediately.
 */
package com.nornetia.fo.discover;

import android.view.View;
import android.widget.AdapterView;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.utils.ToastUtils;

class PartitionSelectListener implements AdapterView.OnItemSelectedListener {

	CharacterListActivity activity;

	PartitionSelectListener(CharacterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onItemSelected(android.widget.AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
		if (arg3 <= activity.partitions.size()) {
			activity.selectedPartitionIndex = (int) arg3;
			ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "partitionChooseSP.setOnItemSelectedListener currentPartitionPosition:"
					+ activity.selectedPartitionIndex);
			// Setting -1 makes the confirm button refuse until a character is picked again after
			// the partition change.
			activity.selectedCharacterIndex = -1;

			// 组装世界列表
			activity.worlds = activity.partitions.get(activity.selectedPartitionIndex).WorldList;
			if (activity.worlds != null && activity.worlds.size() != 0) {
				activity.worldSpinner.setVisibility(View.VISIBLE);
				activity.worldAdapter = activity.new WorldAdapter(activity.activity, android.R.layout.simple_spinner_item,
						activity.worlds);
				activity.worldSpinner.setAdapter(activity.worldAdapter);
			} else {
				activity.worldSpinner.setVisibility(View.INVISIBLE);
				// Only this branch loads characters here; when worlds exist, loading is done in
				// WorldSelectListener.
				activity.loadCharacters(1, true);
			}
		}
	}

}
