/*
 * Activity that receives WeChat callbacks using the IWXAPI stored in MyApplication. It picks a
 * UMWXHandler for the selected platform, using 10086 unless moments is selected. A successful
 * response is read as an auth code and passed to MyApplication's login callback. A failure calls
 * the callback's onComplete. With no login callback, the response goes to the UMWXHandler instead.
 * Both callbacks finish the activity.
 */
package com.nornetia.fo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quararex.dna.main.MyApplication;
import com.quararex.dna.utils.RequestCallback;
import com.quararex.dna.utils.ToastUtils;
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
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private final String TAG = WXEntryActivity.class.getSimpleName();
	protected UMWXHandler wxHandler = null;

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		ToastUtils.log(TAG,"### WXCallbackActivity   onCreate");
		initWxHandler(); // 初始化微信的分享和登录回调
		handleIntent2(getIntent()); // 与微信客户端进行交互
	}

	@Override
	protected final void onNewIntent(Intent paramIntent) {
		ToastUtils.log(TAG,"### WXCallbackActivity   onNewIntent");
		super.onNewIntent(paramIntent);
		setIntent(paramIntent);
		initWxHandler();
		handleIntent2(paramIntent);
	}

	protected void initWxHandler() {
		SocializeConfig socializeConfig = SocializeConfig.getSocializeConfig();
		SHARE_MEDIA selectedPlatfrom = SocializeConfig.getSelectedPlatfrom();
		// Unlike WXCallbackActivity, any other selection, including none, falls back to 10086, so
		// a handler lookup always happens.
		int platformId = -1;
		// 10085 对应朋友圈，10086 对应微信
		if (selectedPlatfrom == SHARE_MEDIA.WEIXIN_CIRCLE) {
			platformId = 10085;
		} else {
			platformId = 10086;
		}
		UMSsoHandler ssoHandler = socializeConfig.getSsoHandler(platformId);
		if (ssoHandler instanceof UMWXHandler) {
			wxHandler = (UMWXHandler) ssoHandler;
		}
	}

	protected void handleIntent2(Intent intent) {
		ToastUtils.log(TAG, "### WXCallbackActivity   handleIntent()");
		// The API comes from MyApplication, not from wxHandler. If it is null, the intent is only
		// logged and neither callback runs.
		IWXAPI wxApi = getWxApi();
		if (null != wxApi) {
			wxApi.handleIntent(getIntent(), this);
		}else {
			ToastUtils.log(TAG,"### WXCallbackActivity   wxApi == null ");
		}
	}

	protected IWXAPI getWxApi() {
		return MyApplication.getWxApi();
	}
	
	
	@Override
	public void onReq(BaseReq req) {
		ToastUtils.log(TAG, "onReq回调");
		if (this.wxHandler != null) {
			this.wxHandler.getWXEventHandler().onReq(req);
		}
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		ToastUtils.log(TAG, "onResp回调");
		Bundle bundle = new Bundle();
		RequestCallback callback = MyApplication.getLoginCallback();
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) { // 0代表成功
			resp.toBundle(bundle); // 转化为Bundle
			// Every successful response is read back as a SendAuth.Resp through a Bundle round
			// trip, which exposes its code field.
			SendAuth.Resp authResp = new SendAuth.Resp(bundle);
			String code = authResp.code; // 即为所需的code
			ToastUtils.log(TAG, "code:" + (code == null ? "null" : "***"));
			if (callback != null) {
				Bundle loginBundle = new Bundle();
				// The key is access_token, but the value is the authorization code read above.
				loginBundle.putString("access_token", code);
				callback.onSuccess(loginBundle);
			}
		}else { 
			if (callback != null) { // 失败或取消
				callback.onComplete();
			}
		}
		// Umeng's handler sees the response only when no login callback is registered.
		if (null == callback) {
			if (this.wxHandler != null) { // 没有登录回调时交给友盟处理
				this.wxHandler.getWXEventHandler().onResp(resp);
			}
		}
		finish();
	}

 
}
