/*
 * Modal dialog that collects an activation code and submits it through GamePlus. Its layout is
 * chosen by Assembly.isPortrait. Submitting shows the base-class progress indicator and sets
 * processingFlag, so repeated taps send a single request until REMOVE_PROGRESS clears the flag.
 * The close button, the back key, and a show call while hasShowDialog is already set all log the
 * user out and dismiss the dialog; close and back also report status -100 to the activation
 * callback. hasShowDialog is static, so its value is shared by every instance.
 */
package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.Map;

/**
 * 激活码输入对话框
 */

public class ActivateDialog extends BaseDialog implements View.OnClickListener {

	private EditText mActivateCode;
	private Button mActivateBut, mCloseBut;
	private String phoneNum = "";
	private String mid = "";
	public static final int MESSAGE_ACTIVATE_SUCCESS = 2000;

	private my_activateCodeCallback mActivecodeCallback;

	private static final String TAG = "ActivateDialog ";
	public static boolean hasShowDialog = false;

	private String countryCode = "+86";

	protected int initLayoutId = 0;

	/**
	 * Receives results from the mid-based activation call. what 0 clears the shared flag and
	 * dismisses the dialog; what 0 and what 1 both forward what 1, which is
	 * BaseDialog.REMOVE_PROGRESS, so the indicator is hidden and processingFlag reset.
	 */
	private Handler myhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				hasShowDialog = false;
				ActivateDialog.this.dismiss();
				mHandler.sendEmptyMessage(1);
				break;

			case 1:
				mHandler.sendEmptyMessage(1);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	Activity act;
	
	/**
	 * phoneNum chooses the activation path in onClick: a non-empty number uses the overload that
	 * takes neither mid nor the local handler.
	 */
	public ActivateDialog(Activity activity, int theme,
			my_activateCodeCallback callback,String phoneNum,String mid) {
		super(activity, theme);
		this.act = activity;
		this.setOwnerActivity(activity);
		this.mActivecodeCallback = callback;
		if (Assembly.isPortrait) {
			initLayoutId = ResourceUtil.getLayoutId(activity,
					"gl_login_activate_portrait");
		} else {
			initLayoutId = ResourceUtil.getLayoutId(activity,
					"gl_login_activate");
		}
		this.phoneNum = phoneNum;
		this.mid = mid;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initLayoutId);
		init();
	}

	/**
	 * 初始化控件
	 */
	public void init() {
		mActivateCode = (EditText) findViewById(ResourceUtil.getId(act,
				"gl_edit_login_activate"));
		mActivateBut = (Button) findViewById(ResourceUtil.getId(act,
				"gl_btn_activate"));
		mActivateBut.setOnClickListener(this);
		mCloseBut = (Button) findViewById(ResourceUtil.getId(act,
				"gl_btn_close"));
		mCloseBut.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == ResourceUtil.getId(act, "gl_btn_activate")) {

			String activateCode = mActivateCode.getText().toString().trim();

			// Input that StringUtils.isNull rejects stops here with a toast, before processingFlag
			// is touched.
			if (StringUtils.isNull(activateCode)) {
				ToastUtil.showMessage(act, "请输入激活码");
				return;
			}
			// Taps while a request is in flight are ignored until REMOVE_PROGRESS resets the flag
			// in BaseDialog.
			if (!processingFlag) {
				processingFlag = true;
				sendMessage(BaseDialog.SHOW_PROGRESS);


				if (!StringUtils.isNull(phoneNum)) {
					GamePlus.my_activateCode(getContext(), mActivecodeCallback,
							phoneNum, activateCode);
				} else {
					GamePlus.my_activateCode(getContext(), mActivecodeCallback,
							phoneNum, mid, activateCode, myhandler);
				}
			}

		} else if (id == ResourceUtil.getId(act, "gl_btn_close")) {

			hasShowDialog = false;

			mActivecodeCallback.callback(-100, null);
			
			mylogout();
			
			this.dismiss();
		}
	}

	@Override
	public void show() {
		LogDebugger.println(TAG + " hasShowDialog=" + hasShowDialog);

		// If any instance is already marked as showing, this call logs out, dismisses this
		// instance and clears the flag, so the next show call opens normally.
		if (hasShowDialog == false) {
			hasShowDialog = true;
			super.show();
		} else {
			hasShowDialog = false;
			mylogout();
			this.dismiss();

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			hasShowDialog = false;
			mActivecodeCallback.callback(-100, null);
			
			mylogout();
			
			this.dismiss();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.getOwnerActivity();

		// The stored phone is printed only when both userid and autokey are present.
		LoginInfoModel info =GamePlus.getLoginInfo(act);
		String userid = info.getUserid();
		String autokey = info.getAutokey();
		String phoneNum = info.getPhone();

		if (!StringUtils.isNull(userid) && !StringUtils.isNull(autokey)) {
			System.out.println("phone==  " + phoneNum);
		}
	}

	public void doToast(int status, String errorInfo) {
		
		ToastUtil.showMessage(act, errorInfo);
		
	}
	
	
	/**
	 * Logs out through GamePlus. On status 0 it removes the progress indicator; otherwise it
	 * toasts the msg entry of data and leaves the indicator as it is.
	 */
	public void mylogout(){
		LogoutCallback logoutCallback = new LogoutCallback() {

			@Override
			public void callback(int status, String msg, Map<String, String> data) {
				if (status == 0) {
					sendMessage(BaseDialog.REMOVE_PROGRESS);
				} else {
					ToastUtil.showMessage(act, "注销出错 "+ (String) data.get("msg"));
					return;
				}
			}
		};
		GamePlus.my_logout(act, logoutCallback);
	}
	
	
}
