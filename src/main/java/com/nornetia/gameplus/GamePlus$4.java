/*
 * Login callback that reacts only to code -100, by opening the upgrade screen with the wrapped
 * callback and setting the static GLoginDialog.update flag. Code 0 and all other codes do nothing
 * here. The wrapped callback is not called directly.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.impl.LoginUI;
import com.nornetia.gameplus.viewhodler.GLoginDialog;

import java.util.Map;

/**
 * 登录回调，需要升级时显示升级界面
 */
final class GamePlus$4 implements LoginCallback {
    final Activity val$activity;
    final LoginCallback val$callback;

    GamePlus$4(Activity activity, LoginCallback callback)
    {
        this.val$activity = activity;
        this.val$callback = callback;
    }

    public void callback(int errorCode, String message, Map<String, String> exdata)
    {
        switch (errorCode)
        {
            case 0:
                break;
            case -100:
                LoginUI.showUpgradeUI(this.val$activity, this.val$callback);
                GLoginDialog.update = true;
                break;
        }
    }

}
