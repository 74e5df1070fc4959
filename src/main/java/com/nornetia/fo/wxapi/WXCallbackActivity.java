/*
 * Abstract activity that receives WeChat login and share callbacks. On creation or a new intent,
 * it picks the UMWXHandler for the selected share platform. It then stores that handler's IWXAPI
 * in MyApplication and asks the API to dispatch the activity's intent to onReq or onResp. Auth
 * requests and responses go to the WXLoginActivity superclass. Anything else goes to the handler's
 * event handler, and the activity finishes. initWxHandler must run before getWxApi, which reads
 * wxHandler.
 */
package com.nornetia.fo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quararex.dna.main.MyApplication;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.ptsdk.thirdlogin.WXLoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * 处理微信登陆/分享的回调
 */
public abstract class WXCallbackActivity extends WXLoginActivity implements IWXAPIEventHandler {
	
	private final String TAG = WXCallbackActivity.class.getSimpleName();

	/**
	 * Stays null until initWxHandler finds a UMWXHandler. It is never reset, so a later call with
	 * no WeChat platform selected keeps the previous handler.
	 */
	protected UMWXHandler wxHandler = null;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		Log.e(TAG, "### WXCallbackActivity   onCreate: paramBundle:" + ((paramBundle != null) ? paramBundle.toString() : ""));
		initWxHandler(); // 初始化微信的分享和登录回调

		// If no handler has been found, getWxApi returns null, and that null is what gets passed
		// here.
		MyApplication.setWxApi(getWxApi());
		handleIntent3(getIntent()); // 与微信客户端进行交互

	}

	@Override
	protected final void onNewIntent(Intent paramIntent) {
		Log.e(TAG, "### WXCallbackActivity   onNewIntent: paramIntent:" + paramIntent.getAction() + ","
				+ paramIntent.getDataString());
		super.onNewIntent(paramIntent);
		// The intent must be set first because handleIntent3 dispatches getIntent() rather than
		// its argument.
		setIntent(paramIntent);
		initWxHandler();
		MyApplication.setWxApi(getWxApi());
		handleIntent3(paramIntent);
	}

	protected void initWxHandler() {
		// 根据当前选中的平台获取微信的UMSsoHandler：10086 对应微信，10085 对应朋友圈
		SocializeConfig socializeConfig = SocializeConfig.getSocializeConfig();
		SHARE_MEDIA selectedPlatfrom = SocializeConfig.getSelectedPlatfrom();
		// -1 means neither WeChat platform is selected; in that case no lookup is done.
		int platformId = -1;
		if (selectedPlatfrom == SHARE_MEDIA.WEIXIN) {
			platformId = 10086;
		} else if (selectedPlatfrom == SHARE_MEDIA.WEIXIN_CIRCLE) {
			platformId = 10085;
		}
		if (platformId != -1) {
			UMSsoHandler ssoHandler = socializeConfig.getSsoHandler(platformId);
			if (ssoHandler instanceof UMWXHandler) {
				wxHandler = (UMWXHandler) ssoHandler;
			}
		}
	}

	protected void handleIntent3(Intent intent) {
		Log.e(TAG, "### WXCallbackActivity   handleIntent()");
		IWXAPI wxApi = getWxApi();
		if (null != wxApi) {
			// Uses the activity's current intent, not the intent parameter.
			wxApi.handleIntent(getIntent(), this);
		} else {
			Log.e(TAG, "### WXCallbackActivity   wxApi == null ");
		}
	}

	protected IWXAPI getWxApi() {
		return (wxHandler != null) ? wxHandler.getWXApi() : null;
	}

	/**
	 * 第三方应用程序从微信收到的回调
	 * 
	 * @param baseResp
	 */
	@Override
	public void onResp(BaseResp baseResp) {
		ToastUtils.log(TAG, "onResp:errorcode:" + baseResp.errCode);
		// Only non-auth responses finish the activity here; auth responses are left to the
		// superclass.
		if (baseResp instanceof SendAuth.Resp) {
			super.onResp(baseResp);
		} else {
			if (wxHandler != null) {
				wxHandler.getWXEventHandler().onResp(baseResp);
			}
			finish();
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.e(TAG, "onReq:openId:" + baseReq.openId);
		// Same split as onResp: auth requests go to the superclass, and other requests go to the
		// handler, after which the activity finishes.
		if (baseReq instanceof SendAuth.Req) {
			super.onReq(baseReq);
		} else {
			if (wxHandler != null) {
				wxHandler.getWXEventHandler().onReq(baseReq);
			}
			finish();
		}
	}
}
