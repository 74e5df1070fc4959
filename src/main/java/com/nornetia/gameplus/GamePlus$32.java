/*
 * Runnable that builds and shows the activation dialog for the given phone and user id. The dialog
 * is styled with the gl_dialog_login resource, looked up at run time. Creation and show both
 * happen inside run, so the thread is whichever one this Runnable is posted to.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.impl.ActivateDialog;
import com.nornetia.gameplus.util.ResourceUtil;

/**
 * 显示激活对话框
 */
final class GamePlus$32 implements Runnable {
    final Activity val$activity;
    final my_activateCodeCallback val$callback;
    final String val$phone;
    final String val$userid;

    GamePlus$32(Activity activity, my_activateCodeCallback callback, String phone, String userid)
    {
        this.val$activity = activity;
        this.val$callback = callback;
        this.val$phone = phone;
        this.val$userid = userid;
    }

    public void run()
    {
        ActivateDialog dialog = new ActivateDialog(this.val$activity, ResourceUtil.getStyleId(this.val$activity, "gl_dialog_login"), this.val$callback, this.val$phone, this.val$userid);
        // Resets the static hasShowDialog flag on ActivateDialog before each show. The flag is
        // shared by every ActivateDialog instance.
        ActivateDialog.hasShowDialog = false;
        dialog.show();
    }

}
