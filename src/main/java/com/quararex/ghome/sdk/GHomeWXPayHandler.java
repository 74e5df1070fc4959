/*
 * Receives WeChat pay results for the pay activity and passes them on to GskWebApi, as one shared
 * instance. handle registers it as the GHomeWXPayActivity listener. onCreate and onNewIntent then
 * hand the intent to the IWXAPI held by GskWebApi.api, which calls onResp. For a pay result,
 * onResp shows a toast on ERR_COMM, sends the error code to a new GskWebApi.wxHandler and then
 * finishes the activity.
 */
package com.quararex.ghome.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.nornetia.gameplus.util.ToastUtil;
import com.quararex.ghome.sdk.common.GHomeActivityListener;
import com.quararex.ghome.sdk.common.GHomeWXPayActivity;
import com.quararex.gsk.api.GskWebApi;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class GHomeWXPayHandler implements GHomeActivityListener, IWXAPIEventHandler {

	private Activity activity;
	
	private IWXAPI api;
	
	/**
	 * The instance is created when getInstance first loads this holder class, and class
	 * initialization guarantees this happens once.
	 */
	private static class GHomeWXPayHandlerHolder {
		static final GHomeWXPayHandler INSTANCE = new GHomeWXPayHandler();
	}
	
	private GHomeWXPayHandler() {
	}
	
	public static GHomeWXPayHandler getInstance() {
		return GHomeWXPayHandlerHolder.INSTANCE;
	}
	
	public void handle() {
		GHomeWXPayActivity.setWXPayListener(this);
	}
	
	public void destroy() {
		GHomeWXPayActivity.destroy();
	}

	@Override
	public void onCreate(Activity activity) {
		this.activity = activity;
		// If GskWebApi.api is still null, the intent is not handled and onResp is not called.
		this.api = GskWebApi.api;
		if(api != null)
			api.handleIntent(activity.getIntent(), this);
	}
	
	@Override
	public void onNewIntent(Intent intent, Activity activity) {
		this.activity = activity;
		activity.setIntent(intent);
		if(api != null)
			api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5：微信支付结果
		if (resp.getType() == 5) {
			if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
				if(resp.errStr!=null&&!"".equals(resp.errStr)){
					ToastUtil.showMessage(activity, resp.errStr);
				}else{
					ToastUtil.showMessage(activity, "支付失败");
				}
			}
			GskWebApi.wxHandler h = new GskWebApi.wxHandler();
			Message msg = new Message();
			// The handler receives the WeChat error code as msg.what.
			msg.what = resp.errCode;
			h.sendMessage(msg);
		}
		activity.finish();
	}
}
