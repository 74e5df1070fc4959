/*
 * Starts Alipay or WeChat payments for an activity and reports each outcome to one
 * PayResultListener as a bundle holding payStatus and orderid. For Alipay, AlipayTask runs on a
 * new thread and its result returns through PayResultHandler. For WeChat, a PayReq is sent after a
 * WxPayCallback is set on MyApplication, and that callback builds the same bundle. The handler is
 * created in the constructor, so results are delivered on the thread that built this helper.
 */
package com.nornetia.fo.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.nornetia.fo.shop.pay.AlPayParams;
import com.nornetia.fo.shop.pay.WxPayParams;
import com.quararex.dna.main.MyApplication;
import com.quararex.dna.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayHelper {
	public static final String TAG = PayHelper.class.getName();
	
	Activity activity;
	Handler handler;
	PayResultListener resultListener;
	/**
	 * Same value as the message code AlipayTask sends and PayResultHandler handles.
	 */
	private static final int MSG_PAY_RESULT = 10;
	
	public PayHelper(Activity activity, PayResultListener resultListener){
		// A Handler built without a Looper binds to the calling thread's looper, so the
		// constructor has to run on a thread that has one, such as the main thread.
		this.handler = new PayResultHandler(this);
		this.activity = activity;
		this.resultListener = resultListener;
	}
	
	public void payAlipay(AlPayParams payInfo) {
		String orderInfo = payInfo.orderInfo;
		String signType = payInfo.signType;
		String sign = payInfo.sign;
		try {
			// If the UTF-8 encoding fails, the unencoded sign is kept.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Example: orderInfo a=1, sign x+y and signType sign_type="RSA" give
		// a=1&sign="x%2By"&sign_type="RSA"; signType is appended exactly as given.
		final String payInfo1 = orderInfo + "&sign=" + "\"" + sign  + "\"&" + signType;
		ToastUtils.showDebug(TAG, "payInfo:" + payInfo1);
		Runnable payRunnable = new AlipayTask(this, payInfo1, payInfo);

		// 在子线程中调用支付
		Thread payThread = new Thread(payRunnable);
		// PayTask.pay blocks until it has a result, so it runs on a separate thread and the result
		// returns through handler.
		payThread.start();
	}
	public void payWechat(WxPayParams payInfo){
		IWXAPI wxApi = MyApplication.getWxApi();
		boolean result = wxApi.isWXAppInstalled();
    	// Each early return shows a toast and does not call the listener.
    	if(!result){
    		ToastUtils.showToast(activity, "没有安装微信");
    		return;
    	}
    	result = wxApi.isWXAppSupportAPI();
    	if(!result){
    		ToastUtils.showToast(activity, "当前版本不支持支付功能");
    		return;
    	}
    	PayReq req = new PayReq();
    	req.appId = payInfo.appId;
    	req.partnerId = payInfo.partnerId;
    	req.prepayId = payInfo.prepayId;
    	req.nonceStr = payInfo.nonceStr;
    	req.timeStamp = payInfo.timeStamp;
    	req.packageValue = payInfo.packageValue;
    	req.sign = payInfo.sign;
    	req.extData = payInfo.extData;
    	
    	// 设置微信回调
    	MyApplication.setWxCallback(new WxPayCallback(this, payInfo));
    	//send
    	result = wxApi.sendReq(req);
    	// The callback was registered before sending so that it is in place for the reply; if
    	// sendReq fails, it is removed and the listener gets payStatus -1 right away.
    	if(!result){
    		MyApplication.setWxCallback(null);
    		if(resultListener != null){
    			Bundle payBundle = new Bundle();
    			payBundle.putInt("payStatus", -1);
    			payBundle.putString("orderid", payInfo.orderId);
    			resultListener.onPayResult(payBundle);
    		}
    	}
	}
	
	public interface PayResultListener{
		/**
		 * 
		 * @param payBundle
		 * payStatus，-1：支付失败，0：用户主动取消支付，1：支付成功
		 */
		public void onPayResult(Bundle payBundle);
	}
}
