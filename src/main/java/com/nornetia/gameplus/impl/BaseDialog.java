/*
 * Base for SDK dialogs that show a busy indicator while a request runs. Subclasses post
 * SHOW_PROGRESS or REMOVE_PROGRESS through sendMessage, and the handler on the main looper shows
 * or hides one of two dialogs: a WaitingDialog when setIsWaitingDlg selected it, or else a
 * non-cancellable ProgressDialog. Any other message code goes to onHandleMessage. processingFlag
 * is public state that subclasses set when work starts and that REMOVE_PROGRESS resets.
 */
package com.nornetia.gameplus.impl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.ToastUtil;

public abstract class BaseDialog extends Dialog {
	public boolean processingFlag;

	ProgressDialog mProgressDialog;

	WaitingDialog waitingDialog;

	LoginCallback _loginCallback;

	public static final int REMOVE_PROGRESS = 1;

	public static final int SHOW_PROGRESS = 0;

	protected LayoutInflater factory;
	
	protected BaseDialog(Activity context, int theme) {
		super(context, theme);
		processingFlag = false;
		
		factory = LayoutInflater.from(context);

		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage("testuser");
		mProgressDialog.setMessage(context.getString(ResourceUtil.getStringId(context, "gl_waitting")));
		// 不允许取消 点击back键
		mProgressDialog.setCancelable(false);
	}

	/**
	 * Bound to the main looper so sendMessage can be called from any thread while the dialogs are
	 * still shown and hidden on the UI thread.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case BaseDialog.SHOW_PROGRESS:
				try {
					if (BaseDialog.this._isWaitingDlgFlag == true) {
						if (BaseDialog.this.waitingDialog == null) {
							BaseDialog.this.waitingDialog = new WaitingDialog(
									BaseDialog.this.getContext(),
									BaseDialog.this._loginCallback);
						}
						BaseDialog.this.waitingDialog.show();
					} else {
						BaseDialog.this.mProgressDialog.show();
						// Returning true for every key keeps the back key, and all others, from
						// reaching the progress dialog while it is up.
						mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			                 @Override
			                 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			                	return true;
			                 }
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case BaseDialog.REMOVE_PROGRESS:
				try {
					BaseDialog.this.processingFlag = false;
					// Dropping queued SHOW_PROGRESS messages keeps a pending one from reopening
					// the indicator after it has been removed.
					BaseDialog.this.mHandler.removeMessages(SHOW_PROGRESS);
					if (BaseDialog.this._isWaitingDlgFlag == true) {
						System.out.println("handleMessage REMOVE_PROGRESS");
						if (BaseDialog.this.waitingDialog != null) {
							BaseDialog.this.waitingDialog.hide();
						}
						// Waiting-dialog mode lasts for one show and hide; later SHOW_PROGRESS
						// messages use the progress dialog unless setIsWaitingDlg is called again.
						BaseDialog.this._isWaitingDlgFlag = false;
					} else {
						BaseDialog.this.mProgressDialog.hide();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				onHandleMessage(msg);
				break;
			}
		};
	};

	protected void onHandleMessage(Message msg) {

	}

	/**
	 * 发送消息
	 * 
	 * @param what
	 */
	public final void sendMessage(int what) {
		mHandler.sendMessage(mHandler.obtainMessage(what));
	}

	/**
	 * 发送消息
	 * 
	 * @param what
	 */
	protected final void sendMessage(int what, Object obj) {
		mHandler.sendMessage(mHandler.obtainMessage(what, obj));
	}

	/**
	 * 发送消息
	 * 
	 * @param what
	 */
	protected final void sendMessageDelayed(int what, long delayMillis) {
		mHandler.sendMessageDelayed(mHandler.obtainMessage(what), delayMillis);
	}

	boolean _isWaitingDlgFlag = false;

	/**
	 * Takes effect only if called before SHOW_PROGRESS is handled; the callback reaches the
	 * WaitingDialog only when that dialog is created.
	 */
	public void setIsWaitingDlg(boolean flag, LoginCallback callback) {
		this._isWaitingDlgFlag = flag;
		this._loginCallback = callback;
	}

	protected void onNetworkError() {
		ToastUtil.showMessage(this.getContext(), ResourceUtil.getStringId(this.getContext(), "gl_networkerrorinfo"), Toast.LENGTH_LONG);
	}
	
    @Override  
    protected void onStop() {  
        super.onStop();  
        
        try {
        	mProgressDialog.dismiss();
        	if(waitingDialog != null) {
        		waitingDialog.dismiss();
        		// Clearing the reference makes the next SHOW_PROGRESS build a fresh WaitingDialog
        		// with the current login callback.
        		waitingDialog = null;
        	}
		}catch(Exception e) {
			e.printStackTrace();
		}
    }
}
