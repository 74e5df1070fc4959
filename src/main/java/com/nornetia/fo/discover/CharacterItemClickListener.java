package com.nornetia.fo.discover;

import android.view.View;
import android.widget.AdapterView;

class CharacterItemClickListener implements AdapterView.OnItemClickListener {
	CharacterListActivity activity;

	CharacterItemClickListener(CharacterListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets IsBind to 1 on exactly one character, the one whose position equals id, and 0 on all
	 * others. It also records that position as the selection.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 清除当前角色绑定状态
		if (id >= 0 && id < activity.characters.size()) {
			for (int i = 0; i < activity.characters.size(); i++) {
				if (i != id) {
					activity.characters.get(i).IsBind = 0;
				} else {
					activity.characters.get(i).IsBind = 1;
					activity.selectedCharacterIndex = i;
				}
			}
			activity.characterAdapter.notifyDataSetChanged();
		}
	}
}
