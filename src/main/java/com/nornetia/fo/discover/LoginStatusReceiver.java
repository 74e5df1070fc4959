/*
 * Reacts to the login-status broadcast that ShakeFragment registers it for by calling
 * updateLoginState, which switches the layouts and, when the user is logged in, reloads the
 * activation setting.
 */
package com.nornetia.fo.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStatusReceiver extends BroadcastReceiver {
    final ShakeFragment fragment;

    LoginStatusReceiver(ShakeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 登录状态发生了变化
        if ("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED".equals(intent.getAction())) {
            fragment.updateLoginState();
        }
    }
}
