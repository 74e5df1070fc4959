/*
 * Broadcast receiver that asks the given profile fragment to refresh its views when the
 * login-status-changed action arrives, the action PersonalSettingLoginListener sends after a
 * successful response; it ignores other actions.
 */
package com.nornetia.fo.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStatusReceiver extends BroadcastReceiver {
    final ProfileFragment refresher;

    LoginStatusReceiver(ProfileFragment refresher) {
        this.refresher = refresher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED".equals(intent.getAction())) {
            refresher.refreshViews();
        }

    }
}
