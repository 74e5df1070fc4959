/*
 * Fragment-side friend picker click: it focuses the owner's input box, hides the keyboard for the
 * content editor, and opens FriendListActivity in select mode for a result.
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
class PickFriendClickListener implements OnClickListener {

	final ReplyPopupFragment owner;

	PickFriendClickListener(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 编辑框获取焦点
		this.owner.owner.inputEdit.requestFocus();
		// 隐藏键盘
		KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
		// 选择好友
		Intent intent = new Intent(this.owner.owner.context, FriendListActivity.class);
		// Request code 10 and from set to 1 match the popup's own handler; context is cast to
		// Activity, so it must be one.
		intent.putExtra("select_mode", true);
		intent.putExtra("from", 1);
		((Activity) this.owner.owner.context).startActivityForResult(intent, 10);
	}

}
