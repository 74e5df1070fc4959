/*
 * Shows the account-activation page of the login dialog and sends the activation code that the
 * user types. initDataAndSetLiscener wires the close and activate buttons, and onClick sends the
 * user back or starts activateAccount. activateAccount checks the input, sets the dialog's
 * processingFlag and calls sendMessage(0). It then sends the code with the phone from the static
 * mloginInfo. The callback reports the outcome by toast, by doToastAndCallback or by successLogin,
 * and always ends with sendMessage(1).
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.GeneralModel;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/** 
 * 激活账户
 */
public class ActivateView extends ViewHodler implements View.OnClickListener {
	
	private EditText mActivateCode;
	private Button mActivate , mCloseBut;
	/**
	 * Static, so every instance shares it; each getlayoutId call overwrites it with the layout for
	 * the current orientation.
	 */
	private static int layoutId;
	/**
	 * Must be set by the caller before the activate button is pressed, because activateAccount
	 * reads its phone number and successLogin receives it.
	 */
	public static LoginInfoModel mloginInfo;

	public ActivateView(Activity context, GLoginDialog mydialog, LoginCallback logincallback) {
		this(context , getlayoutId(context), logincallback, mydialog);
		this.mydialog = mydialog;
	}

	private ActivateView(Activity context, int layoutId, LoginCallback logincallback,GLoginDialog mydialog) {
		super(context, layoutId, logincallback, mydialog);
	}
	
	/**
	 * Picks the portrait or landscape layout from Assembly.isPortrait. The public constructor
	 * calls it before super, so the orientation flag must already be set.
	 */
	public static int getlayoutId(Activity context) {
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(context, "gl_login_activate_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(context, "gl_login_activate");
		}
		return layoutId;
	}
	
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		mCloseBut = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mCloseBut.setOnClickListener(this);
		mActivate = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_activate"));
		mActivate.setOnClickListener(this);
		mActivateCode = (EditText) mydialog.findViewById(ResourceUtil.getId(myact, "gl_edit_login_activate"));
	}
	
	@Override
	public void onClick(View v) {
		int rsId = v.getId();
		if (rsId == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		} else if (rsId == ResourceUtil.getId(myact, "gl_btn_activate")) {
			activateAccount();
		}
	}
	
	
	/**
	 * 
	 * @Description: (激活账号，发送请求) 
	 */
	private void activateAccount() {
		String activateCode = mActivateCode.getText().toString().trim();
		// An empty or blank code stops here with a toast, and no request is sent.
		if (StringUtils.isNull(activateCode)) {
			ToastUtil.showMessage(myact, "请输入激活码");
			return;
		} 
		
		// While the dialog's processingFlag is set, a second tap sends no request. This method
		// sets the flag but never clears it.
		if(!mydialog.processingFlag) {
			mydialog.processingFlag = true;
			my_activateCodeCallback activateCodeCallback = new my_activateCodeCallback() {

				@Override
				public void callback(int arg0, Map<?, ?> map) {
					// A null map or a missing code is treated as a network timeout.
					if (map != null && map.get("code") != null) {
						if ("0".equals(map.get("code"))) {
							GeneralModel generalModel = (GeneralModel) JsonUtils
									.bindData((String) map.get("data"),
											GeneralModel.class);
							// A null model means the data string could not be bound, so only a
							// generic toast is shown.
							if (generalModel != null) {
								if ("1".equals(generalModel.getResult())) {//result=1应该是错误的表示
									ToastUtil.showMessage(myact, generalModel.getMessage());
								} else {
									mydialog.successLogin(mloginInfo);
								}
							} else {
								ToastUtil.showMessage(myact,"请求数据错误");
							}
							
						} else {
							// Server code 18 resets the secure key first, then falls through to
							// the normal error report.
							if("18".equals(map.get("code"))){
								GamePlus.resetSecureKey();
							}
							// The code string is parsed to an int, and ErrorCodeUtil maps the code
							// and the server message to the text that is shown.
							doToastAndCallback(
									Integer.valueOf(map.get("code").toString()),
									ErrorCodeUtil
											.getMessageByErrorCode(
													map.get("code").toString(),
													map.get("message")
															.toString()),
									new HashMap<String, String>());
						}
					} else {
						ToastUtil.showMessage(myact, "网络超时，请稍候再试。");
					}
					// Runs after every branch, so it pairs with the sendMessage(0) that is sent
					// before the request.
					mydialog.sendMessage(1);
				}

			};
			mydialog.sendMessage(0);
			GamePlus.my_activateCode(myact, activateCodeCallback, mloginInfo.getPhone(), activateCode);
		}
	}
}
