/*
 * Redraws the settings screen's version and login status whenever the login-status-changed
 * broadcast arrives, and ignores any other action. HeadImageUploadCallback sends this action.
 */
package com.nornetia.fo.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStatusReceiver2 extends BroadcastReceiver {
	final SettingActivity activity;

	LoginStatusReceiver2(SettingActivity paramSettingActivity) {
		activity = paramSettingActivity;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if ("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED".equals(paramIntent.getAction())) {
			activity.showVersionAndLoginStatus();
		}
	}
}
