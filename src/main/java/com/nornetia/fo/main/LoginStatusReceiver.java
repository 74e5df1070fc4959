package com.nornetia.fo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Login, message status and new global message broadcasts: the message tab's dot is read again.
 */
class LoginStatusReceiver extends BroadcastReceiver {
	final MainActivity activity;

	LoginStatusReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadUnreadChat();
	}
}
