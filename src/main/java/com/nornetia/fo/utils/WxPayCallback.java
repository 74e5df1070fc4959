/*
 * Receives the WeChat pay reply that PayHelper.payWechat registered it for. Each of its callbacks
 * clears it from MyApplication, and when a listener is present it reports payStatus and the stored
 * order id to PayHelper's listener.
 */
package com.nornetia.fo.utils;

import android.os.Bundle;

import com.nornetia.fo.shop.pay.WxPayParams;
import com.quararex.dna.main.MyApplication;
import com.quararex.dna.utils.RequestCallback;

class WxPayCallback implements RequestCallback {
    final PayHelper payHelper;

    final WxPayParams payParams;

    WxPayCallback(PayHelper payHelper, WxPayParams payParams) {
        this.payHelper = payHelper;
        this.payParams = payParams;
    }

    @Override
    public void onComplete() {
        // 卸载回调
        MyApplication.setWxCallback(null);
    }
    
    // 微信支付回调
    @Override
    public void onSuccess(Bundle bundle){
		int payStatus = -1;
		// errCode 0 maps to 1, -2 maps to 0 (user cancel) and any other code maps to -1; because
		// Bundle.getInt defaults to 0, a bundle without errCode is reported as success.
		int resultCode = bundle.getInt("errCode");
		//卸载回调
		MyApplication.setWxCallback(null);
		if (resultCode == 0) { // spec. status == com.tencent.mm.sdk.openapi.BaseResp.ErrCode.ERR_OK
			payStatus = 1;
		} else {
			// 普通错误类型
			if (resultCode == -2) {
				payStatus = 0;
			} else {
				payStatus = -1;
			}
		}
		//错误状态(其他状态一并回调)
        if(this.payHelper.resultListener != null){
        	// The callback was already cleared above, so a new one set during onPayResult stays in
        	// place.
        	Bundle payBundle = new Bundle();
        	payBundle.putInt("payStatus", payStatus);
        	payBundle.putString("orderid", payParams.orderId);
        	this.payHelper.resultListener.onPayResult(payBundle);
        }
    }
    
	/**
	 * Errors unregister and report a failed status to the listener.
	 */
	@Override
	public void onError(Exception e) {
		//卸载回调
		MyApplication.setWxCallback(null);
		// The order id comes from the params given at construction, so the report matches the
		// payment request that was sent.
		if(this.payHelper.resultListener != null){
			Bundle payBundle = new Bundle();
			payBundle.putInt("payStatus", -1);
			payBundle.putString("orderid", payParams.orderId);
			this.payHelper.resultListener.onPayResult(payBundle);
		}
	}
}
