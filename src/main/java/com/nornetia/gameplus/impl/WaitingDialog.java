/*
 * A modal waiting dialog that animates a loading image and reports to the login callback if the
 * wait runs too long or the user cancels. show starts two daemon timers whose tasks only post
 * messages to a main-looper handler, so image changes and callbacks run on the UI thread. One
 * timer ticks every 100 ms to step the frame; the other fires once after the wait period to report
 * a timeout. hide and dismiss cancel both timers. Neither the timeout nor the cancel button
 * dismisses the dialog here; instead the callback receives an error code.
 */
package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.ResourceUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WaitingDialog extends Dialog  implements View.OnClickListener{

	private final int CLOSE_TIMER = 30;
	private final int LOADING_FLASH = 20;
	private final int DEFUALT_INDEX = 1;
	private final int DEFUALT_MIN = 1;
	private final int DEFUALT_MAX = 3;
	int _playIndex = DEFUALT_INDEX;
	private int TIMER_PERIOD = 100;
	private int CLOSE_TIMER_PERIOD = 150000;
	Context _ctx = null;
	LoginCallback _callback = null;
	ImageView _loading_flash = null;
	Timer _close_timer;
	private Timer _loading_timer;
	private TextView cancelBtn;
	
	public WaitingDialog(Context context,LoginCallback callback) {
		super(context);
		_ctx = context;
		_callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(_ctx, "gl_login_waiting_dlg"));
		initView();
    }
	
	private void initView() {
		_loading_flash = (ImageView)findViewById(ResourceUtil.getId(_ctx, "loadingimg"));
		cancelBtn = (TextView)findViewById(ResourceUtil.getId(_ctx, "btn_cancel"));
		if(cancelBtn != null){
			cancelBtn.setOnClickListener(this);
		}
		// Replaces the 150000 ms default before any timer is scheduled. show calls super.show(),
		// which runs onCreate on first display, and only then schedules the close timer.
		CLOSE_TIMER_PERIOD = GamePlus.getLoadWaitTime();
		System.out.println("initView close period=" + CLOSE_TIMER_PERIOD);
		setOnKeyListener(new OnKeyListener(){   
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,   
					KeyEvent event) {
				System.out.println("setOnKeyListener onKey keyCode" + keyCode);
				// The back key is consumed so it cannot close the dialog; other keys pass through.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					return true;
				}
				return false;    
			}    
		});
		setCanceledOnTouchOutside(false);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==ResourceUtil.getId(_ctx, "btn_cancel")){
			if(_callback != null)
				_callback.callback(Integer.valueOf("-10869629"), ErrorCodeUtil.getMessageByErrorCode("-10869629",""), new HashMap<String, String>());
		}
	}
	
	
	public static void showUI(final Activity activity, final LoginCallback loginCallback){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				(new WaitingDialog(activity,loginCallback)).show();
			}
		});
	}
	
	protected Handler   mHandler           = new Handler(Looper.getMainLooper()){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case LOADING_FLASH:
				try{
					// Starting from 1, frames run 2, then 3, then 4, which exceeds the maximum of
					// 3 and wraps to 1. So drawables gl_loading02, gl_loading03 and gl_loading01
					// repeat in that order.
					_playIndex ++;
					if(_playIndex>DEFUALT_MAX || _playIndex<DEFUALT_MIN){
						_playIndex = DEFUALT_INDEX;
					}
					String nameid = "gl_loading0"+_playIndex;
					int id = ResourceUtil.getDrawableId(_ctx, nameid);
					_loading_flash.setBackgroundResource(id);
				}catch (Exception e) {
					e.printStackTrace();
				}
			break;
			case CLOSE_TIMER:
				// The close timer fires only once, so after reporting it is cancelled and cleared.
				// A later hide or dismiss then finds nothing to cancel.
				if(_callback!=null){
					_callback.callback(Integer.valueOf("-10869630"), ErrorCodeUtil.getMessageByErrorCode("-10869630",""), new HashMap<String, String>());
				}
				if(_close_timer!=null){
					 // Timer.cancel makes a timer unusable, so the field is set to null and the
					 // next show creates a fresh timer.
					 _close_timer.cancel();
					 _close_timer = null;
				}
				break;
			}
		}
	};
	
	@Override
	public void show()
	{		
		System.out.println("WaitingDialog show");
		super.show();
		if(_loading_timer == null)
			_loading_timer = new Timer(true);
			_loading_timer.schedule(new TimerTask() {
	       		 
                @Override
                public void run() {
               	 Message msg = new Message();
               	 msg.what = LOADING_FLASH;
               	 mHandler.sendMessage(msg);
                }
			},TIMER_PERIOD,TIMER_PERIOD);
			
			if(_close_timer == null)
			_close_timer = new Timer(true);
			_close_timer.schedule(new TimerTask() {
				 
				@Override
				public void run() {
					System.out.println("_close_timer run");
					Message msg = new Message();
					msg.what = CLOSE_TIMER;
					mHandler.sendMessage(msg);
				}
			},CLOSE_TIMER_PERIOD);
	}
	
	
	@Override
	public void hide()
	{
		System.out.println("WaitingDialog hide");
		super.hide();
		if(_loading_timer!=null){
			_loading_timer.cancel();
			_loading_timer = null;
		}
		
		if(_close_timer!=null){
			_close_timer.cancel();
			_close_timer = null;
		}
	}
	
	
	@Override
	public void dismiss()
	{
		System.out.println("WaitingDialog dismiss");
		if(_loading_timer!=null){
			_loading_timer.cancel();
			_loading_timer = null;
		}
		
		if(_close_timer!=null){
			_close_timer.cancel();
			_close_timer = null;
		}
		super.dismiss();
	}

}
