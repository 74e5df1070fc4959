/*
 * Same handling as PayStatusListener, but it posts PayStatusPostRunnableAlt. A missing payStatus
 * reads as 0, and the post through the right button runs on the UI thread.
 */
package com.nornetia.fo.main;

import android.os.Bundle;

import com.nornetia.fo.utils.PayHelper;

/**
 * 支付返回webview中
 */
class PayStatusListenerAlt implements PayHelper.PayResultListener {
    final BaseWebViewActivity payActivity;

    PayStatusListenerAlt(BaseWebViewActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onPayResult(Bundle data) {
        int payStatus = data.getInt("payStatus");
        String orderId = data.getString("orderid");
        payActivity.rightButton.post(new PayStatusPostRunnableAlt(this, orderId, payStatus));
    }
}
