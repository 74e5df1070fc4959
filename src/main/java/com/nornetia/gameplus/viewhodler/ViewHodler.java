package com.nornetia.gameplus.viewhodler;

import android.app.Activity;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen of the login dialog: its layout, the dialog it lives in and the login callback.
 */
public abstract class ViewHodler {
	protected Activity myact;
	protected GLoginDialog mydialog;
	protected LoginCallback mLoginCallback;
	private final int layoutId;

	public ViewHodler(Activity activity, int layoutId, LoginCallback callback, GLoginDialog dialog) {
		this.myact = activity;
		this.layoutId = layoutId;
		this.mLoginCallback = callback;
		this.mydialog = dialog;
	}

	/** Binds the views of the layout just shown. */
	public abstract void initDataAndSetLiscener();

	public int getRootViewId() {
		return layoutId;
	}

	public void switchViews(final String viewTag) {
		myact.runOnUiThread(new Runnable() {
			public void run() {
				mydialog.selectDialogView(viewTag);
			}
		});
	}

	public void gobackView() {
		myact.runOnUiThread(new Runnable() {
			public void run() {
				mydialog.gobackView();
			}
		});
	}

	public void doToastAndCallback(int code, String msg, Map<String, String> data) {
		mydialog.doToastAndCallback(code, msg, data);
	}

	public void callback(final int code, final String msg, final HashMap<String, String> data) {
		myact.runOnUiThread(new Runnable() {
			public void run() {
				if (mLoginCallback != null) {
					mLoginCallback.callback(code, msg, data);
				}
			}
		});
	}

	/**
	 * Ends a register, password reset or guest upgrade as a login does: an answer that went through
	 * (-100, see LoginCallback) signs in with the account it returns, or opens the activation view;
	 * any other code shows the platform's message.
	 */
	void signInWith(final int code, final String message, final Map<String, String> answer) {
		mydialog.sendMessage(1);
		if (code != -100) {
			doToastAndCallback(code, message, new HashMap<String, String>());
			return;
		}
		String data = "";
		try {
			data = DESUtil.des3decrypt(answer.get("data"), Config.RANDOM_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		final LoginInfoModel info = JsonUtils.bindData(data, LoginInfoModel.class);
		if (info == null || "1".equals(info.getResult())) {
			doToastAndCallback(-10869608, ErrorCodeUtil.getMessageByErrorCode("-10869608", "登录失败"),
					new HashMap<String, String>());
		} else if ("1".equals(JsonUtils.getValue(data, "activation"))) {
			ActivateView.mloginInfo = info;
			switchViews("VIEW_TAG_ACTIVE");
		} else {
			myact.runOnUiThread(new Runnable() {
				public void run() {
					mydialog.successLogin(info);
				}
			});
		}
	}
}
