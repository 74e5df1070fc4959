/*
 * Runs QQ and Weibo sign-in for an Activity and routes their results to LoginUtils. loginWeibo
 * builds a Weibo SsoHandler and keeps it in a field, loginQq checks that QQ is installed and
 * starts the Tencent login with a QqLoginListener2, and the hosting Activity must pass its
 * onActivityResult to the same instance so both SDKs receive the result. The isApplication flag
 * travels into each listener as useContext.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Third-party login; the numeric tags in appPackages are the same ones passed to LoginUtils.thirdPartyLogin (2
 * for QQ, 4 for Weibo).
 */
public class SocialLogin {
	public static final String TAG = SocialLogin.class.getName();

	/**
	 * Public and mutable, so any caller can add or change tags; loginQq is the only method here
	 * that consults it, with tag 2.
	 */
	public static Map<Integer, String> appPackages = new HashMap<Integer, String>();

	static {
		SocialLogin.appPackages.put(2, "com.tencent.mobileqq");
		SocialLogin.appPackages.put(3, "com.tencent.mm");
		SocialLogin.appPackages.put(4, "com.sina.weibo");
		SocialLogin.appPackages.put(5, "com.ghom.com");
	}

	/**
	 * 封装微博授权信息
	 */
	private com.sina.weibo.sdk.auth.sso.SsoHandler weiboSsoHandler;

	/**
	 * 判断APP是否安装
	 * 
	 * @param context
	 * @param appTag
	 * @return
	 */
	public static boolean isAppInstalled(Context context, int appTag) {
		// Scans every installed package, comparing names ignoring case; a tag missing from
		// appPackages gives a null name and so returns false.
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		String packageName = appPackages.get(appTag);
		for (PackageInfo info : packageInfos) {
			if (packageName != null
					&& packageName.equalsIgnoreCase(info.packageName)) {
				// 已安装
				return true;
			}
		}
		// 未安装
		return false;
	}

	/**
	 * 进行微博本地授权
	 * 
	 * @param context
	 * @param isApplication
	 */
	public void loginWeibo(Activity context, boolean isApplication,
			LoginUtils.LoginCallback2 callback) {
		ToastUtils.logInfo(TAG, "开始微博授权");
		// 创建微博实例
		// 创建一个认证信息对象，将当前应用的appKey，redirect_url,scope填入到构造函数中
		com.sina.weibo.sdk.auth.AuthInfo weiboAuth = new com.sina.weibo.sdk.auth.AuthInfo(context, "YOUR_WEIBO_APP_KEY",
				"http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced", "follow_app_official_microblog");
		// A new handler per call replaces the field, so onActivityResult forwards only to the
		// latest Weibo login.
		weiboSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(context, weiboAuth);
		// An SDK level above 22 uses web authorization; lower levels use the SDK's authorize call
		// instead.
		if (DeviceAppInfo.getSdkVersion() > 22) {
			weiboSsoHandler.authorizeWeb(new WeiboAuthListener(context, isApplication,
					callback));
		} else {
			weiboSsoHandler.authorize(new WeiboAuthListener(context, isApplication,
					callback));
		}
	}

	/**
	 * 进行QQ空间本地授权
	 * 
	 * @param context
	 * @param isApplication
	 */
	public void loginQq(Activity context, boolean isApplication,
			LoginUtils.LoginCallback2 callback) {
		// Without QQ installed only a toast is shown; the callback is not told of the failure.
		if (isAppInstalled(context, 2)) {
			ToastUtils.logInfo(TAG, "开始QQ授权");
			// 创建QQ实例
			Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					context.getApplicationContext());
			// isApplication is passed on as the listener's useContext flag.
			mTencent.login(context, "login", new QqLoginListener2(this, callback, context, isApplication));
		} else {
			ToastUtils.showToast(context, "未安装QQ应用，请先安装QQ应用");
		}
	}

	/**
	 * 处理QQ及微博的结果
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Weibo handler exists only after loginWeibo, so earlier results skip it; every result
		// is also passed to the Tencent SDK with a null listener.
		if (weiboSsoHandler != null) {
			ToastUtils.logInfo(TAG, "微博授权回调");
			weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		Tencent.onActivityResultData(requestCode, resultCode, data, null);
	}

	/**
	 * 用户实现认证监听的类
	 *
	 */
	public class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {
		private Activity activity;
		private LoginUtils.LoginCallback2 callback;
		private boolean useContext;

		public WeiboAuthListener(Activity activity, boolean useContext, LoginUtils.LoginCallback2 callback) {
			this.activity = activity;
			this.callback = callback;
			this.useContext = useContext;
		}

		@Override
		public void onComplete(Bundle values) {
			// Missing keys give null values, which are passed on to LoginUtils unchanged.
			String token = values.getString("access_token");
			String uid = values.getString("uid");
			ToastUtils.logInfo(TAG, "weiboLogin uid:" + uid);
			// With useContext the account is bound (thirdPartyLoginWithContext); otherwise it logs in.
			if(useContext) {
				LoginUtils.thirdPartyLoginWithContext((Context) activity, token, uid, 4, callback);
			}else {
				LoginUtils.thirdPartyLogin(activity, token, uid, 4, callback);
			}
		}

		@Override
		public void onCancel() {
			if (callback != null)
				callback.onFailure();
		}

		@Override
		public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
			ToastUtils.showToast(activity, "授权认证异常!");
			if (callback != null)
				callback.onFailure();
		}
	}

}
