/*
 * Shows the confirmation screen after a guest account has been bound to a phone-number account,
 * naming that number from LoginInputPasswordView.phoneNumPart. The constructor resolves the
 * orientation-specific layout before handing it to the base class. initDataAndSetLiscener fills in
 * the text and wires the confirm button. Pressing that button reports a result code through the
 * global callback held by GamePlus and then closes the dialog.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class GuestUpdateSuccessView extends ViewHodler implements View.OnClickListener {
	private static int layoutId;
	private TextView mUpdateSuccessName;
	private Button mAccountUpdateSuccess;
	
	public GuestUpdateSuccessView(Activity activity,GLoginDialog mydialog,LoginCallback callback){
		// The layout id must be computed inside the this(...) call, since nothing may run before
		// it.
		this(activity,getlayoutId(activity),callback,mydialog);
		
		this.mydialog=mydialog;
	}
	
	private GuestUpdateSuccessView(Activity activity, int layoutId, LoginCallback callback,GLoginDialog mydialog) {
		super(activity, layoutId, callback,mydialog);
	}
	
	/**
	 * Stores the chosen layout in the static layoutId as well as returning it.
	 */
	public static int getlayoutId(Activity activity){
		if(Assembly.isPortrait){
			layoutId = ResourceUtil.getLayoutId(activity, "gl_account_update_success_portrait");
		}else{
			layoutId = ResourceUtil.getLayoutId(activity, "gl_account_update_success");
		}
		return layoutId;
	}
	@Override
	public void initDataAndSetLiscener() {
		System.out.println("init data and setLiscener");
		
		mUpdateSuccessName = (TextView)mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_account_success_name"));
		// The number is put on its own line after the success message.
		mUpdateSuccessName.setText("恭喜您，已成功绑定至G家账号\n"+LoginInputPasswordView.phoneNumPart);
		
		mAccountUpdateSuccess = (Button)mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_account_upgrade_confirm"));
		mAccountUpdateSuccess.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Compared against the id looked up by name, as ids here are not compile-time constants.
		if(id == ResourceUtil.getId(myact, "gl_btn_account_upgrade_confirm")){
			enterGame();
		}
	}
	
	/**
	 * Builds a one-entry map under the key "code" and passes it to the GlobalCallback obtained
	 * from GamePlus. The dialog is dismissed only after that call returns.
	 */
	private void enterGame(){
		GlobalCallback callback = GamePlus.my_getGlobalCallback();
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("code", "-10869624");
		callback.callback(extra);		
		this.mydialog.dismiss();
	}
}
