/*
 * Opens FoPersonalDynamicActivity for the friend whose avatar was tapped, passing UserId under the
 * user_id extra and using the adapter's Context to start it.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.utility.BuilderIntent;

class ProfileClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	final BaseFriend friend;

	ProfileClickListener(FriendListAdapter adapter, BaseFriend friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		new BuilderIntent(adapter.context, FoPersonalDynamicActivity.class).putExtra("user_id", friend.UserId).start();
	}
}
