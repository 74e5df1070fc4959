package com.quararex.ptsdk.thirdlogin;

import android.app.Activity;

import com.quararex.ptsdk.api.GHPSDKApi;

/** One third-party sign-in (WeiXin, Weibo, ...) as ThirdLoginManager drives it. */
public interface IThirdLoginFactory {
	boolean login(Activity activity, GHPSDKApi.Callback callback);

	boolean logout(Activity activity, GHPSDKApi.Callback callback);
}
