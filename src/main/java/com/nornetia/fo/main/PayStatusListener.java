/*
 * Receives a payment result bundle and reads payStatus and orderid from it. It then posts a
 * PayStatusPostRunnable through the activity's right button, so the JavaScript call runs on the UI
 * thread.
 */
package com.nornetia.fo.main;

import android.os.Bundle;

import com.nornetia.fo.utils.PayHelper;

/**
 * 支付结果监听
 */
class PayStatusListener implements PayHelper.PayResultListener {
    final BaseWebViewActivity payActivity;

    PayStatusListener(BaseWebViewActivity payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onPayResult(Bundle data) {
        int payStatus = data.getInt("payStatus");
        String orderId = data.getString("orderid");
        payActivity.rightButton.post(new PayStatusPostRunnable(this, orderId, payStatus));
    }
}
