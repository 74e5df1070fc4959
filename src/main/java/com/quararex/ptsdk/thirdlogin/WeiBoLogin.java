/*
 * Signs a user in through the Weibo SDK's client SSO and reports the outcome to ThirdLoginManager.
 * login rebuilds the AuthInfo and SsoHandler from manifest meta-data, then starts authorization
 * with an AuthListener whose callbacks all go through LoginCallback. Activity results must be
 * forwarded to authorizeCallBack so the SsoHandler can finish. logout revokes the stored token
 * through LogoutAPI and clears the init flag.
 */
package com.quararex.ptsdk.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ManifestUtil;
import com.quararex.ptsdk.api.GHPSDKApi;

import java.util.HashMap;
import java.util.Map;

public class WeiBoLogin implements IThirdLoginFactory {
	private static final String TAG = "WeiBoLogin";
	private String SINA_SCOPE;
	private String SINA_APP_KEY;
	private String SINA_REDIRECT_URL;

	private Activity mContext;

	private AuthInfo mAuthInfo;
	private com.sina.weibo.sdk.auth.sso.SsoHandler mSsoHandler;
	private Oauth2AccessToken mAccessToken;

	private boolean _isInit = false;
	
	public WeiBoLogin() {
	}
	
	/**
	 * Every outcome is reported under id 302 with mContext, which the AuthListener constructor
	 * sets to the activity of the latest login.
	 */
	private void LoginCallback(int code, String message, Map<String, String> map) {
		Log.d(TAG, "LoginCallback code" + Integer.toBinaryString(code) + ", message=" + message);
		
		ThirdLoginManager.SdkLoginCallback(mContext, 302, code, message, map);
	}
	
	private boolean init(Activity activity, GHPSDKApi.Callback callback) {
		Log.d(TAG, "init");
		
		SINA_SCOPE = ManifestUtil.getMetaData(activity, "SINA_SCOPE");
		SINA_REDIRECT_URL = ManifestUtil.getMetaData(activity, "SINA_REDIRECT_URL");
		SINA_APP_KEY = ManifestUtil.getMetaData(activity, "SINA_APP_KEY");
		
		mAuthInfo = new AuthInfo(activity, SINA_APP_KEY,
				SINA_REDIRECT_URL, SINA_SCOPE);
		mSsoHandler = new com.sina.weibo.sdk.auth.sso.SsoHandler(activity, mAuthInfo);
		
		_isInit = true;
		
		return true;
	}

	@Override
	public boolean login(Activity activity, GHPSDKApi.Callback callback) {
		Log.d(TAG, "login");

		boolean lRet = false;

		// Clearing the flag first means init runs on every login, re-reading the three meta-data
		// values and replacing the handler.
		_isInit = false;
		
		if (_isInit == false) {
			try {
				lRet = init(activity, callback);
			} catch (Exception ex) {
				Log.d(TAG, "login 2 ex=" + ex.toString());
				lRet = false;
			}

			// If init threw, login returns false and no authorization starts.
			if (!lRet) {
				return lRet;
			}
		}

		// A failure here is only logged; login still returns true from init, so true means set-up
		// worked, not that authorization started.
		try {
			if (mSsoHandler != null) {
				mSsoHandler
						.authorizeClientSso(new AuthListener(activity, callback));
			}
		} catch (Exception ex) {
			Log.d(TAG, "login 3 ex=" + ex.toString());
		}

		return lRet;
	}
	
	@Override
	public boolean logout(Activity activity, GHPSDKApi.Callback callback) {
		L.d(TAG, "logout");
		// Without a token from a successful onComplete there is nothing to revoke, so only a log
		// line is written; true is returned either way.
		if (_isInit && mAccessToken != null) {
			SINA_APP_KEY = ManifestUtil.getMetaData(activity, "SINA_APP_KEY");
			L.d(TAG, "logout");
			new LogoutAPI(activity, SINA_APP_KEY, mAccessToken)
					.logout(mLogoutRequestListener);
			// After logout, authorizeCallBack returns false until the next login.
			_isInit = false;
		} else {
			L.d(TAG, "logout init is false or token is null.");
		}
		return true;
	}
	
	/**
	 * Declared after logout but initialized at construction, so it exists before any logout call;
	 * its callbacks only log.
	 */
	private LogOutRequestListener mLogoutRequestListener = new LogOutRequestListener();

	class AuthListener implements WeiboAuthListener {
		/**
		 * 构造函数.
		 * 
		 * @param activity
		 * @param cb
		 */
		public AuthListener(Activity activity, GHPSDKApi.Callback cb) {
			Log.d(TAG, "AuthListener");
			mContext = activity;
		}

		@Override
		public void onComplete(Bundle value) {
			Log.d(TAG, "onComplete");
			mAccessToken = Oauth2AccessToken.parseAccessToken(value);
			// An invalid session reports -1 with an empty map; the bundle's code value is only
			// logged.
			if (mAccessToken.isSessionValid()) {
				Map<String, String> data = new HashMap<String, String>();
				data.put("token", mAccessToken.getToken());
				LoginCallback(0,
						"ok", data);
			} else {
				String code = value.getString("code");
				Map<String, String> data = new HashMap<String, String>();
				
				Log.d(TAG, "errcode=" + code);
				
				LoginCallback(-1,
						"failure", data);
			}
		}

		@Override
		public void onCancel() {
			Log.d(TAG, "onCancel");
			Map<String, String> data = new HashMap<String, String>();
			LoginCallback(1,
					"weibo login cancel", data);
		}

		@Override
		public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
			Log.d(TAG, "onWeiboException");
			Map<String, String> data = new HashMap<String, String>();
			LoginCallback(-1,
					"weibo login failure", data);
		}
	}

	/**
	 * SSO 授权结果回调，交给 SsoHandler 处理。
	 */
	public boolean authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "authorizeCallBack");
		if (!_isInit) {
			return false;
		}

		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		return true;
	}

	/**
	 * 微博登出请求的回调。
	 */
	private class LogOutRequestListener implements RequestListener {
		@Override
		public void onComplete(String response) {
			L.d(TAG, response);
		}

		@Override
		public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException e) {
			L.d(TAG, "wei bo logout failed.");
		}
	}
}
