package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the password by SMS, then signs in with it: once the text is sent, the one-step login
 * picks up the account.
 */
public class SetPasswordAndEnterGameView extends SetPasswordView {

	public SetPasswordAndEnterGameView(Activity activity, GLoginDialog dialog, LoginCallback callback) {
		super(activity, dialog, callback);
	}

	public void onstepLoginResult(Context context, Intent intent, BroadcastReceiver receiver) {
		if (!"SENT_SMS_ACTION".equals(intent.getAction())) {
			return;
		}
		if (receiver.getResultCode() != Activity.RESULT_OK) {
			mydialog.sendMessage(1);
			doToastAndCallback(-10869621, ErrorCodeUtil.getMessageByErrorCode("-10869621", "发送短信失败"),
					new HashMap<String, String>());
			return;
		}
		GamePlus.my_oneStepLogin(context, new my_oneStepLoginCallback() {
			@Override
			public void callback(Map<String, String> map) {
				mydialog.sendMessage(1);
				LoginInfoModel info = null;
				if ("0".equals(map.get("code"))) {
					try {
						info = JsonUtils.bindData(DESUtil.des3decrypt(map.get("data"), Config.RANDOM_KEY),
								LoginInfoModel.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (info != null && !"1".equals(info.getResult())) {
					mydialog.successLogin(info);
				} else {
					doToastAndCallback(-10869608, ErrorCodeUtil.getMessageByErrorCode("-10869608", "登录失败"),
							new HashMap<String, String>());
				}
			}
		}, "2");
	}
}
