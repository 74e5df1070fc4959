/*
 * Confirm button handler for the character list. It sends the update only when
 * selectedCharacterIndex points inside the list; otherwise it shows a toast.
 */
package com.nornetia.fo.discover;

import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class ConfirmClickListener implements View.OnClickListener {

	CharacterListActivity activity;
	ConfirmClickListener(CharacterListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The value -1, which is set when the partition changes, fails this check.
		if (activity.selectedCharacterIndex >= 0 && activity.selectedCharacterIndex < activity.characters.size()) {
			activity.updateCharacter();
		} else {
			ToastUtils.show(activity.activity, "您还没有选择角色哟~~");
		}
	}
}
