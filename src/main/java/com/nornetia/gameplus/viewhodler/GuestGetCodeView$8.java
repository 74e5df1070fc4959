/*
 * Handles each reply to the one-step login poll that GuestGetCodeView starts. Every reply bumps
 * the shared static GamePlus.timeCount. Code "0" decrypts and parses the login data, then either
 * hands it to the activation view or stores it and shows the guest binding box. Code "70"
 * schedules another poll through GamePlus.mHandler two seconds later until the counter passes
 * loopTime. A missing or other code dismisses the dialog and reports an error through
 * doToastAndCallback.
 */
package com.nornetia.gameplus.viewhodler;

import android.os.Message;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.CheckAccountAppInstalled;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

class GuestGetCodeView$8 implements my_oneStepLoginCallback {
    final /* synthetic */ GuestGetCodeView this$0;

    GuestGetCodeView$8(GuestGetCodeView guestGetCodeView) {
        this.this$0 = guestGetCodeView;
    }

    @Override
    public void callback(Map<?, ?> result) {
        // The box type stays 1 unless account-app login is enabled and the account app is not
        // installed, in which case ShowBox.showUI gets 2.
        int boxType = 1;
        // The count goes up on every reply, successes and errors included, and this class resets
        // it only when "70" polling gives up.
        GamePlus.timeCount++;
        if (result == null || result.get("code") == null) {
            this.this$0.mydialog.sendMessage(1);
            this.this$0.doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "\u7f51\u7edc\u8d85\u65f6"), new HashMap());
            return;
        }
        if ("0".equals(result.get("code"))) {
            this.this$0.mydialog.sendMessage(1);
            String str = (String) result.get("data");
            String string = "";
            try {
                // If decryption throws, string stays empty, so bindData below is handed an empty
                // string.
                string = DESUtil.des3decrypt(str, Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LoginInfoModel loginfo = JsonUtils.<LoginInfoModel>bindData(string, LoginInfoModel.class);
            if (loginfo == null) {
                this.this$0.doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "\u8bf7\u6c42\u6570\u636e\u9519\u8bef"), new HashMap());
                return;
            } else if ("1".equals(loginfo.getResult())) {
                this.this$0.doToastAndCallback(Integer.valueOf("-10869615"), ErrorCodeUtil.getMessageByErrorCode("-10869615", "\u6ce8\u518c\u5931\u8d25"), new HashMap());
                return;
            } else {
                // The activation flag is read from the raw decrypted JSON rather than from the
                // model. When it is set, the login info is not stored here but parked in
                // ActivateView's static field for that view.
                if ("1".equals(JsonUtils.getValue(string, "activation"))) {
                    ActivateView.mloginInfo = loginfo;
                    this.this$0.switchViews("VIEW_TAG_ACTIVE");
                    return;
                }
                GamePlus.setLoginInfo(this.this$0.myact, loginfo);
                // This flag is saved only after setLoginInfo, so it marks a finished guest login.
                SharedPreferencesUtil.setSharedPreferences(this.this$0.myact, "mGuestAccountLoginSuccess", true);
                String byCancel = "";
                if (Assembly.accountAppLogin_enable == 1) {
                    byCancel = ErrorCodeUtil.getMessageByErrorCode("10298311", "");
                    if (!CheckAccountAppInstalled.chkAccountAppInstalled(this.this$0.myact)) {
                        boxType = 2;
                    }
                }
                ShowBox.showUI(this.this$0.myact, "\u6e38\u5ba2\u8d26\u53f7\u7ed1\u5b9a", loginfo.getTip() + "\n" + byCancel, ErrorCodeUtil.getMessageByErrorCode("10298321", "\u4e0b\u8f7d"), "\u8fdb\u5165\u6e38\u620f", new GuestGetCodeView$8$1(this), boxType);
                return;
            }
        } else if ("70".equals(result.get("code"))) {
            // keep polling until loopTime attempts have been made
            if (GamePlus.timeCount <= GuestGetCodeView.loopTime) {
                Message msg = new Message();
                msg.what = GamePlus.needLoopsmsup;
                GamePlus.mHandler.sendMessageDelayed(msg, 2000);
                return;
            }
            // With loopTime 3, replies one to three repost the poll, and a fourth "70" reply lands
            // here, closing the dialog and resetting the counter.
            this.this$0.mydialog.sendMessage(1);
            GamePlus.timeCount = 0;
            this.this$0.showUpdateFailView();
        } else {
            this.this$0.mydialog.sendMessage(1);
            this.this$0.doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "\u8bf7\u6c42\u6570\u636e\u9519\u8bef"), new HashMap());
        }
    }
}
