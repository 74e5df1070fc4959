/*
 * Shows the pop-up that offers a guest account upgrade before payment. Close returns to the
 * previous view. Upgrade sets GLoginDialog.update and switches to the phone input view.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.ResourceUtil;

/** 
 * @Description: (支付前弹出的游客升级窗口) 
 */
public class GuestUpdateBeforePayView extends ViewHodler implements View.OnClickListener {
	
	private Button mLoginGuestUpgrade;
	private Button mCloseBut;
	private static int layoutId;
	public static LoginInfoModel mloginInfo;

	public GuestUpdateBeforePayView(Activity context, GLoginDialog mydialog, LoginCallback logincallback) {
		this(context , getlayoutId(context), logincallback, mydialog);
		this.mydialog = mydialog;
	}

	private GuestUpdateBeforePayView(Activity context, int layoutId, LoginCallback logincallback,GLoginDialog mydialog) {
		super(context, layoutId, logincallback, mydialog);
	}
	
	/**
	 * Chooses between the portrait and landscape layouts using Assembly.isPortrait. The choice is
	 * stored in a static field that all instances share.
	 */
	public static int getlayoutId(Activity context) {
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(context, "gl_login_guest_update_beforepay_portrait");
		} else {
			layoutId = ResourceUtil.getLayoutId(context, "gl_login_guest_update_beforepay");
		}
		return layoutId;
	}
	
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		mCloseBut = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
		mCloseBut.setOnClickListener(this);
		mLoginGuestUpgrade = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_upgrade"));
		mLoginGuestUpgrade.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int rsId = v.getId();
		if (rsId == ResourceUtil.getId(myact, "gl_btn_close")) {
			gobackView();
		} else if (rsId == ResourceUtil.getId(myact, "gl_btn_login_upgrade")) {
			// Sets the upgrade flag before the switch, so that the phone input view starts in
			// upgrade mode.
			GLoginDialog.update = true;
			switchViews("VIEW_TAG_INPUT_PHONE");
		}
	}
}
