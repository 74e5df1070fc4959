/*
 * Guards the bind-role button so that the character update runs only once every selection on the
 * activity's adapter is set.
 */
package com.nornetia.fo.profile;

import android.view.View;

import com.quararex.dna.utils.ToastUtils;

class BindRoleClickListener implements View.OnClickListener {
	final GameCharacterActivity activity;
	BindRoleClickListener(GameCharacterActivity paramGameCharacterActivity) {
		activity = paramGameCharacterActivity;
	}
	public void onClick(View paramView) {
		// -1 marks an unset game, partition, world or character id; if any of them is still -1,
		// the user gets a prompt to pick a character instead.
		if ((activity.adapter.selectedGameId != -1L) && (activity.adapter.selectedPartitionId != -1) && (activity.adapter.selectedWorldId != -1) && (activity.adapter.selectedCharacterId != -1L)) {
			activity.updateCharacter();
			return;
		}
		ToastUtils.show(activity.context, "请选择你要绑定的角色");
	}
}
