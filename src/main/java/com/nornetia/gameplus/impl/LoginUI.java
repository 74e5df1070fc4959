/*
 * Static entry points that open the login dialog. Each builds the dialog with a tag string that
 * picks the view it starts on. showUI keeps the callback in a shared static field and posts its
 * work to the UI thread. Every other method builds and shows the dialog directly on the calling
 * thread after clearing GLoginDialog.hasShowDialog, and the two phone-input variants also set
 * GLoginDialog.update.
 */
package com.nornetia.gameplus.impl;

import android.app.Activity;

import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.viewhodler.GLoginDialog;

public class LoginUI {
	public static  LoginCallback callback;

	public static void showUI(final Activity activity, final LoginCallback loginCallback) {
		// The posted runnable reads this static field only when it runs, so it passes whichever
		// callback the most recent showUI call stored.
		callback = loginCallback;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GLoginDialog dialog = null;
				// The password-input view opens directly only when all three options are off: app
				// display not 1, guest sub-login false, and account-app login not 1. If any one is
				// enabled, the choose-type view comes first.
				if(Assembly.showGAPPEnable != 1 && !Assembly.guestSubLoginEnable
						&& Assembly.accountAppLogin_enable != 1){
					dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), callback, "VIEW_TAG_INPUT_PASSWORD");
				}else{
					dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), callback, "VIEW_TAG_CHOOSE_TYPE");
				}
				
				dialog.show();
			}
		});
	}
	
	/**
	 * Unlike showUI, this neither posts to the UI thread nor updates the static callback; the
	 * dialog gets loginCallback directly.
	 */
	public static void showActivateUI(Activity activity, final LoginCallback loginCallback) {
		GLoginDialog dialog = null;
		dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), loginCallback, "VIEW_TAG_ACTIVE");
		GLoginDialog.hasShowDialog = false;
		dialog.show();
		return;
	}
	
	public static void showResetPwUI(Activity activity, final LoginCallback loginCallback) {
		GLoginDialog dialog = null;
		dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), loginCallback, "VIEW_TAG_RESET");
		GLoginDialog.hasShowDialog = false;
		dialog.show();
		return;
	}

	public static void showUpgradeUI(Activity activity, final LoginCallback loginCallback) {
		GLoginDialog dialog = null;
		dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), loginCallback, "VIEW_TAG_INPUT_PHONE");
		GLoginDialog.update = true;
		GLoginDialog.hasShowDialog = false;
		dialog.show();
		return;
	}
	
	public static void showUpgradeChooseUI(Activity activity, final LoginCallback loginCallback) {
		GLoginDialog dialog = null;
		dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), loginCallback, "VIEW_TAG_UPGRADE_SUCCESS");
		GLoginDialog.hasShowDialog = false;
		dialog.show();
		return;
	}
	
	public static void showUpgradeUIBeforePay(Activity activity, final LoginCallback loginCallback) {
		GLoginDialog dialog = null;
		dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), loginCallback, "VIEW_TAG_GUEST_UPGRADE_BEFORE_PAY");
		GLoginDialog.hasShowDialog = false;
		dialog.show();
		return;
	}
	
	/**
	 * Builds the same dialog as showUpgradeUI, with the same tag and the same static flags set.
	 */
	public static void showGuestUpgradeUI(Activity activity, final LoginCallback loginCallback) {
		GLoginDialog dialog = null;
		dialog = new GLoginDialog(activity, ResourceUtil.getStyleId(activity, "gl_dialog_login"), loginCallback, "VIEW_TAG_INPUT_PHONE");
		GLoginDialog.update = true;
		GLoginDialog.hasShowDialog = false;
		dialog.show();
		return;
	}
}
