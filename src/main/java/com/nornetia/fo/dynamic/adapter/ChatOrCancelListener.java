/*
 * Acts on the two-option popup shown for friends whose FriendStatusCode is not 0. Index 0 opens a
 * chat with the friend's UserId under the user_id extra, and index 1 sends an unfollow request.
 */
package com.nornetia.fo.dynamic.adapter;

import com.nornetia.fo.chat.ChatMainActivity;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.GlobalPopup;

class ChatOrCancelListener implements GlobalPopup.OnItemSelectedListener {
	final BaseFriend friend;
	final FriendListAdapter.ItemClickListener itemClick;

	ChatOrCancelListener(FriendListAdapter.ItemClickListener itemClick, BaseFriend friend) {
		this.itemClick = itemClick;
		this.friend = friend;
	}

	@Override
	public void onItemSelected(int index) {
		switch (index) {
		case 0:
			new BuilderIntent(itemClick.adapter.context, ChatMainActivity.class).putExtra("user_id", friend.UserId).start();
			break;
		case 1:
			// The unfollow reply goes to FriendRequestCallback, which is given this listener and
			// through it the friend and the adapter.
			new ArticleNavigator().unfollowUser(itemClick.adapter.context, friend.UserId, new FriendRequestCallback(this));
			break;
		}

	}
}
