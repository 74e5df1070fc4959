/*
 * Shows the screen reached when binding a guest account fails because the entered phone number
 * already has a character in the current game. The layout is picked by screen orientation before
 * the base class is built. initDataAndSetLiscener puts that number, read from
 * LoginInputPasswordView.phoneNumPart, into the message and wires the switch button, which returns
 * the dialog to the phone-entry view.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.util.ResourceUtil;

public class GuestUpdateFailedView extends ViewHodler implements View.OnClickListener {
	private static int layoutId;
	private TextView mUpdateFailText;
	private Button mAccountUpdateFail;
	
	public GuestUpdateFailedView(Activity activity,GLoginDialog mydialog,LoginCallback callback){
		// getlayoutId runs as an argument to this(...) because Java allows no statement before a
		// constructor call, so the layout id must be resolved before ViewHodler's constructor
		// receives it.
		this(activity,getlayoutId(activity),callback,mydialog);
		this.mydialog=mydialog;
	}
	
	private GuestUpdateFailedView(Activity activity, int layoutId, LoginCallback callback,GLoginDialog mydialog) {
		super(activity, layoutId, callback,mydialog);
	}
	/**
	 * Chooses the portrait or landscape layout by Assembly.isPortrait and also stores it in the
	 * static layoutId shared by every instance of this class.
	 */
	public static int getlayoutId(Activity activity){
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(activity, "gl_account_update_failure_portrait");
		}else{
			layoutId = ResourceUtil.getLayoutId(activity, "gl_account_update_failure");
		}
		return layoutId;
	}
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		
		mUpdateFailText = (TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_account_update_failure"));
		// phoneNumPart holds the number without its country code, as stored by
		// InputPhoneView.checkUserPhone.
		mUpdateFailText.setText("您的G家账号"+LoginInputPasswordView.phoneNumPart+"在当前游戏下已存在角色\n请选择其他G家账号进行绑定");
		
		mAccountUpdateFail = (Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_switch_account"));
		mAccountUpdateFail.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Ids are resolved by name at runtime, so the click is matched by comparing against the
		// looked-up id rather than a constant.
		if(id == ResourceUtil.getId(myact, "gl_btn_switch_account")){
			switchViews("VIEW_TAG_INPUT_PHONE");
		}
	}
	
}
