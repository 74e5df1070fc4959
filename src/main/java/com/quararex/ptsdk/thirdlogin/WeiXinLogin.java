package com.quararex.ptsdk.thirdlogin;

import android.app.Activity;

import com.quararex.mcommon.util.L;
import com.quararex.mcommon.util.ManifestUtil;
import com.quararex.ptsdk.api.GHPSDKApi;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** WeiXin sign-in (company 300): asks WeiXin for a code; WXLoginActivity hands the answer back. */
public class WeiXinLogin implements IThirdLoginFactory {
	private static final String TAG = "WeiXinLogin";
	private Activity mContext;

	@Override
	public boolean login(Activity activity, GHPSDKApi.Callback callback) {
		mContext = activity;
		IWXAPI api = WXAPIFactory.createWXAPI(activity, ManifestUtil.getMetaData(activity, "WEIXIN_APP_ID"), false);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "ptsdk_login";
		return api.sendReq(req);
	}

	@Override
	public boolean logout(Activity activity, GHPSDKApi.Callback callback) {
		return true;
	}

	/** Called by WXLoginActivity before it reports: a login must have been started here. */
	public void check() {
		if (mContext == null) {
			L.w(TAG, "WeiXin answer without a login started here");
		}
	}

	public void WeiXinCallback(int code, String message, java.util.Map<String, String> map) {
		ThirdLoginManager.SdkLoginCallback(mContext, 300, code, message, map);
	}
}
