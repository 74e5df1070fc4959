package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.util.PhoneSendMessageUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

/**
 * Sets a new password by texting it (MSG_RESETPASS + password) to the platform's SMS centre.
 */
public class SetPasswordView extends ViewHodler implements View.OnClickListener {
	EditText mPassword;

	public SetPasswordView(Activity activity, GLoginDialog dialog, LoginCallback callback) {
		super(activity, ResourceUtil.getLayoutId(activity,
				Assembly.isPortrait ? "gl_login_set_password_portrait" : "gl_login_set_password"), callback, dialog);
	}

	@Override
	public void initDataAndSetLiscener() {
		mPassword = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_set_pw"));
		((Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_set_pw_submit"))).setOnClickListener(this);
		((Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"))).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
			return;
		}
		String password = mPassword.getText().toString().trim();
		if (StringUtils.isNull(password)) {
			ToastUtil.showMessage(myact, "请输入新密码！");
		} else if (GamePlus.getSmsCenter() == null) {
			ToastUtil.showMessage(myact, "暂时无法发送短信");
		} else if (!mydialog.processingFlag) {
			mydialog.processingFlag = true;
			mydialog.sendMessage(0);
			PhoneSendMessageUtil.sendSimMessage(myact, GamePlus.getSmsCenter(), GamePlus.MSG_RESETPASS + password);
		}
	}
}
