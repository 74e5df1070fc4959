/*
 * Click handler that hides the keyboard and opens FriendListActivity in select mode, with from set
 * to 1, for a result.
 */
package com.nornetia.fo.dynamic.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.nornetia.fo.dynamic.FriendListActivity;
import com.quararex.dna.utils.KeyboardUtils;

/**
 * 选择好友
 */
class EditorPickFriendClickListener implements OnClickListener {

	final ReplyPopup owner;

	EditorPickFriendClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏键盘
		KeyboardUtils.hideKeyboard(this.owner.context, this.owner.contentEdit);
		// 选择好友
		Intent intent = new Intent(this.owner.context, FriendListActivity.class);
		// The result comes back to the hosting Activity under request code 10; context is cast to
		// Activity, so it must be one.
		intent.putExtra("select_mode", true);
		intent.putExtra("from", 1);
		((Activity) this.owner.context).startActivityForResult(intent, 10);
	}

}
