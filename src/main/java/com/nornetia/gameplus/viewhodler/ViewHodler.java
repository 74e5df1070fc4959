package com.nornetia.gameplus.viewhodler;

import android.app.Activity;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen of the login dialog: its layout, the dialog it lives in and the login callback.
 */
public abstract class ViewHodler {
	protected Activity myact;
	protected GLoginDialog mydialog;
	protected LoginCallback mLoginCallback;
	private final int layoutId;

	public ViewHodler(Activity activity, int layoutId, LoginCallback callback, GLoginDialog dialog) {
		this.myact = activity;
		this.layoutId = layoutId;
		this.mLoginCallback = callback;
		this.mydialog = dialog;
	}

	/** Binds the views of the layout just shown. */
	public abstract void initDataAndSetLiscener();

	public int getRootViewId() {
		return layoutId;
	}

	public void switchViews(final String viewTag) {
		myact.runOnUiThread(new Runnable() {
			public void run() {
				mydialog.selectDialogView(viewTag);
			}
		});
	}

	public void gobackView() {
		myact.runOnUiThread(new Runnable() {
			public void run() {
				mydialog.gobackView();
			}
		});
	}

	public void doToastAndCallback(int code, String msg, Map<String, String> data) {
		mydialog.doToastAndCallback(code, msg, data);
	}

	public void callback(final int code, final String msg, final HashMap<String, String> data) {
		myact.runOnUiThread(new Runnable() {
			public void run() {
				if (mLoginCallback != null) {
					mLoginCallback.callback(code, msg, data);
				}
			}
		});
	}
}
