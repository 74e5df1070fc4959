/*
 * Receiver for the message status change broadcast that the list response listeners send. On that
 * action it rebuilds the user list's adapter over the same users list.
 */
package com.nornetia.fo.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornetia.fo.message.adapter.BlueUserAdapter;

class StatusChangeReceiver extends BroadcastReceiver {

	BlueUserListActivity fragment;

	StatusChangeReceiver(BlueUserListActivity fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED".equals(action)) {
			// Setting a fresh adapter makes the list view rebuild its rows from the current users
			// data.
			fragment.adapter = new BlueUserAdapter(fragment.activity, fragment.users);
			fragment.listView.setAdapter(fragment.adapter);
		}
	}

}
