/*
 * Handles the single-option popup shown for friends not yet followed. Picking index 0 asks
 * ArticleNavigator to follow the friend's UserId and passes the reply to AttentionResultListener,
 * which uses the adapter and friend kept here.
 */
package com.nornetia.fo.dynamic.adapter;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.utils.GlobalPopup;

class AttentionDialogListener implements GlobalPopup.OnItemSelectedListener {
	final BaseFriend friend;
	final FriendListAdapter.ItemClickListener itemClick;

	AttentionDialogListener(FriendListAdapter.ItemClickListener itemClick, BaseFriend friend) {
		this.itemClick = itemClick;
		this.friend = friend;
	}

	@Override
	public void onItemSelected(int index) {
		switch (index) {
		case 0:
			new ArticleNavigator().followUser(itemClick.adapter.context, friend.UserId, new AttentionResultListener(this));
			break;
		}
	}
}
