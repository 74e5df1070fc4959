/*
 * Shows the page after a guest login, which offers either an upgrade of the guest account or entry
 * to the game. Upgrade sets GLoginDialog.update and switches to the phone input view. Enter game
 * reports code 0 to the login callback with the shared mLoginMap, clears that map and closes the
 * dialog.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/** 
 *游客登录成功后，选择直接进入游戏或者升级
 */
public class GuestLoginSuccessView extends ViewHodler implements View.OnClickListener {
	
	private Button mLoginGuestUpgrade;
	private Button mLoginGuestEnterGame;
	private static int layoutId;
	/**
	 * Static and shared by every instance. It is passed to the callback and then cleared, so each
	 * entry into the game starts with an empty map.
	 */
	static Map<String,String> mLoginMap = new HashMap<String, String>();

	public GuestLoginSuccessView(Activity context, GLoginDialog mydialog, LoginCallback logincallback) {
		this(context , getlayoutId(context), logincallback, mydialog);
		this.mydialog = mydialog;
	}

	private GuestLoginSuccessView(Activity context, int layoutId, LoginCallback logincallback,GLoginDialog mydialog) {
		super(context,layoutId,logincallback,mydialog);
	}

	public static int getlayoutId(Activity context) {
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(context, "gl_guest_login_success_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(context, "gl_guest_login_success");
		}
		return layoutId;
	}
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		mLoginGuestUpgrade = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_upgrade"));
		mLoginGuestUpgrade.getPaint().setFakeBoldText(true);
		mLoginGuestEnterGame = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_upgrade_enter_game"));
		mLoginGuestUpgrade.setOnClickListener(this);
		mLoginGuestEnterGame.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		int rsId = v.getId();
		if (rsId == ResourceUtil.getId(myact, "gl_btn_login_upgrade")) {
			// The flag must be set before the switch so that the phone input view knows it is an
			// upgrade.
			GLoginDialog.update = true;
			switchViews("VIEW_TAG_INPUT_PHONE");
		} else if (rsId == ResourceUtil.getId(myact, "gl_btn_login_upgrade_enter_game")) {
			if(mLoginCallback != null) {
				// Code 0 with an empty message reports success to the caller. Without a callback
				// the dialog still closes.
				mLoginCallback.callback(0, "", mLoginMap);
			}
			mLoginMap.clear();
			mydialog.dismiss();
		}
	}
}
