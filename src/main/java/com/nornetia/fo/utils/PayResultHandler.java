/*
 * Turns the raw Alipay result string posted by AlipayTask into a toast and a payStatus bundle for
 * PayHelper's listener, running on the thread of PayHelper's handler. PayResult parses the string,
 * and its resultStatus chooses both the toast text and the reported status.
 */
package com.nornetia.fo.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nornetia.fo.shop.pay.PayResult;
import com.quararex.dna.utils.ToastUtils;

class PayResultHandler extends Handler {
    final PayHelper payHelper;

    PayResultHandler(PayHelper payHelper) {
        this.payHelper = payHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 10 is the what value AlipayTask sets; any other message is ignored.
            case 10: {
                ToastUtils.showDebug(PayHelper.TAG, "result:" + msg.obj);
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.parse();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(this.payHelper.activity, "支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToast(this.payHelper.activity, "支付结果确认中");
                } else {
                    // 其他状态显示返回的错误信息
                	String errorMsg = payResult.getMemo();
                	// Any status other than 9000 or 8000 uses the memo parsed from the result as
                	// the toast text.
                	ToastUtils.showToast(this.payHelper.activity, errorMsg);
                }
                ToastUtils.showDebug(PayHelper.TAG, "resultStatus:" + resultStatus);
                //错误状态(其他状态一并回调)
                if(this.payHelper.resultListener != null){
                	int status;
                	// 8000, the still-confirming status, counts as success 1; 6001 maps to 0,
                	// which the listener's contract defines as a user cancel; any other status,
                	// including a missing one, maps to -1. For example, 4000 gives -1.
                	if(TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")){
                		status = 1;
                	}else if(TextUtils.equals(resultStatus, "6001")){
                		status = 0;
                	}else{
                		status = -1;
                	}
                	String orderId = null;
                	// The order id comes from the data bundle that AlipayTask attached; without
                	// that entry, orderid is null.
                	Bundle orderIdBundle = msg.getData();
                    if (orderIdBundle != null) {
                    	orderId = orderIdBundle.getString("orderid");
                    }
                	Bundle payBundle = new Bundle();
                	payBundle.putInt("payStatus", status);
                	payBundle.putString("orderid", orderId);
                	payHelper.resultListener.onPayResult(payBundle);
                }

                break;
            }
            default:
                break;
        }
    }
}
