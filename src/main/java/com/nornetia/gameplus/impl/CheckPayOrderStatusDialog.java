/*
 * Blocking dialog shown while a pay order's status is checked, with a loading animation and a
 * return-to-game button. It keeps a reference to the CheckPayOrderStatusThread that owns it. Both
 * the button and the back key report the same failure status and message to that thread through
 * doCallback. Touches outside the dialog don't close it, and none of its own methods dismiss it.
 */
package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.util.ResourceUtil;

public class CheckPayOrderStatusDialog extends Dialog implements View.OnClickListener{
	private int initLayoutId = 0;
	
	private Activity mActivity = null;
	
	private CheckPayOrderStatusThread mOwnerThread = null;

	public CheckPayOrderStatusDialog(Activity context, CheckPayOrderStatusThread ownerThread) {
		// The no-title style is looked up by name at runtime; the layout is then picked by
		// Assembly.isPortrait.
		super(context, ResourceUtil.getStyleId(context, "gl_dialog_noTitle"));
		this.mActivity = context;
		this.mOwnerThread = ownerThread;
		this.setOwnerActivity(context);
		if (Assembly.isPortrait) {
			this.initLayoutId = ResourceUtil.getLayoutId(context, "gl_pay_check_order_status_portrait");
		} else {
			this.initLayoutId = ResourceUtil.getLayoutId(context, "gl_pay_check_order_status");
		}
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initLayoutId);
		ImageView pay_loading = (ImageView) findViewById(ResourceUtil.getId(mActivity, "gl_pay_check_order_status_pay_loading_id"));
		pay_loading.setBackgroundResource(ResourceUtil.getAnimId(mActivity, "gl_pay_loading"));
		//通过ImageView对象拿到背景显示的AnimationDrawable
		final AnimationDrawable mLoadingAnimation=(AnimationDrawable)pay_loading.getBackground(); 
		//通过post在视图就绪后启动动画
		pay_loading.post(new Runnable() { 
			public void run() {	 
				mLoadingAnimation.start();
			}
		});
		Button button = (Button)findViewById(ResourceUtil.getId(mActivity, "gl_pay_check_order_status_return_game_btn_id"));
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getId(mActivity, "gl_pay_check_order_status_return_game_btn_id")) {
			// Reports a fixed negative status with a failure message and null data; the dialog
			// itself is not dismissed here.
			this.mOwnerThread.doCallback(Integer.parseInt("-10869604"), "支付失败，请稍后再试.", null);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and reports failure the same way as the button, without calling
		// the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.mOwnerThread.doCallback(Integer.parseInt("-10869604"), "支付失败，请稍后再试.", null);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
