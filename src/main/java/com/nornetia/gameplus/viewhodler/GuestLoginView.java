/*
 * Shows the guest-login confirmation page. Return goes back to the password view. Continue checks
 * two things first: the guest switch in Assembly must be on, and no account may already be logged
 * in. When both pass and no request is in progress, it calls sendMessage(0) and starts
 * my_guestLogin. The callback decrypts the data with DES3 under Config.RANDOM_KEY, binds it to
 * LoginInfoModel and requires a guestId. It stores that id in shared preferences and passes the
 * model to successLogin, and every error path goes through doToastAndCallback with -1.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/** 
 * 游客登录页面
 */
public class GuestLoginView extends ViewHodler implements View.OnClickListener {
	
	private Button mGuestAccontLoginReturn, mGuestAccoutnLoginContinue;
	private static int layoutId;

	public GuestLoginView(Activity context, GLoginDialog mydialog, LoginCallback logincallback) {
		this(context, getlayoutId(context), logincallback, mydialog);
		this.mydialog = mydialog;
	}

	private GuestLoginView(Activity context, int layoutId,LoginCallback logincallback, GLoginDialog mydialog) {
		super(context, layoutId,logincallback,mydialog);
	}
	
	public static int getlayoutId(Activity context) {
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(context, "gl_guest_account_login_portriat");
		} else {
			layoutId = ResourceUtil.getLayoutId(context, "gl_guest_account_login");
		}
		return layoutId;
	}

	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		mGuestAccontLoginReturn = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_guest_account_return"));
		mGuestAccontLoginReturn.setOnClickListener(this);
		mGuestAccoutnLoginContinue = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_guest_account_continue"));
		mGuestAccoutnLoginContinue.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int rsId	=	v.getId();
		if(rsId == ResourceUtil.getId(myact, "gl_guest_account_return")) {
			// Return always goes to the password input view.
			switchViews("VIEW_TAG_INPUT_PASSWORD");
		} else if(rsId == ResourceUtil.getId(myact, "gl_guest_account_continue")) {
			// When the guest switch is off, the page reports -1 and sends no request.
			if (!Assembly.guestSubLoginEnable) {
				doToastAndCallback(-1, "请先打开游客登录开关。", new HashMap<String,String>());
				return;
			}
			if (GamePlus.isLogin(myact)) {
				doToastAndCallback(-1, "已经登录账号，请先注销。", new HashMap<String,String>());
			} else {
				// While processingFlag is set, further taps are ignored. The flag is set here and
				// not cleared in this file.
				if(!mydialog.processingFlag) {
					mydialog.processingFlag = true;
					my_guestLoginCallback mCallback	  =	new my_guestLoginCallback() {
						
						@Override
						public void callback(Map<?, ?> map) {
							if(map != null && map.get("code") != null) {
								if("0".equals(map.get("code"))) {
									String temp = (String) map.get("data");
									String msg = "";
									try {
										// If decryption throws, msg stays empty and that empty
										// string is what gets bound next.
										msg = DESUtil.des3decrypt(temp, Config.RANDOM_KEY);
									} catch (Exception e) {
										e.printStackTrace();
									}
									LoginInfoModel loginInfoClass = JsonUtils.bindData(msg, LoginInfoModel.class);
									if(loginInfoClass == null) {
										doToastAndCallback(-1, "请求数据错误", new HashMap<String,String>());
									} else {
										// A result of "1" is reported with the server's message,
										// and no login happens.
										if("1".equals(loginInfoClass.getResult())) {
											doToastAndCallback(-1, ""+loginInfoClass.getMessage(), new HashMap<String,String>());
										} else {
											String guestId = JsonUtils.getValue(msg, "guestId");
											// A response without a guestId is reported as an
											// error, even when the result is not "1".
											if (guestId==null) {
												doToastAndCallback(-1, "登录返回信息错误。", new HashMap<String,String>());
											} else {
												// The stored userid is cleared before the guestid is
												// saved, so that only the guest identity stays in
												// preferences.
												SharedPreferencesUtil.setSharedPreferences(myact, "userid", "");
												SharedPreferencesUtil.setSharedPreferences(myact, "guestid", guestId);
												loginInfoClass.setGuestid(guestId);
												mydialog.successLogin(loginInfoClass);
											}
										}
									}
								} else {
									// Code 18 resets the secure key before the server message is
									// reported.
									if("18".equals(map.get("code"))){
										GamePlus.resetSecureKey();
									}
									doToastAndCallback(-1, ""+map.get("message"), new HashMap<String,String>());
								}
							} else {
								doToastAndCallback(-1, "网络超时，请稍候再试。", new HashMap<String,String>());
							}
							// Reached on every path, so it pairs with the sendMessage(0) sent
							// before the request.
							mydialog.sendMessage(1);
						}
					};
					mydialog.sendMessage(0);
					GamePlus.my_guestLogin(myact, mCallback);
				}
			}
		}
		
	}
}
