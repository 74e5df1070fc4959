/*
 * Runnable that shows a toast asking the user to log in first, on whatever thread runs it.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.util.ToastUtil;

/**
 * 提示先登录
 */
final class GamePlus$33 implements Runnable {
    final Activity val$activity;

    GamePlus$33(Activity activity)
    {
        this.val$activity = activity;
    }

    public void run()
    {
        ToastUtil.showMessage(this.val$activity, "请先登录");
    }

}
