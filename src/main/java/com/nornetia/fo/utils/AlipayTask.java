/*
 * Worker-thread task started by PayHelper.payAlipay: it passes the signed order string to the
 * Alipay PayTask, whose pay call returns the raw result string, and posts that string to
 * PayHelper's handler.
 */
package com.nornetia.fo.utils;

import android.os.Bundle;
import android.os.Message;

import com.nornetia.fo.shop.pay.AlPayParams;

class AlipayTask implements Runnable {
    final PayHelper payHelper;

    final String orderInfo;

    final AlPayParams payInfo;

    AlipayTask(PayHelper payHelper, String orderInfo, AlPayParams payInfo) {
        this.payHelper = payHelper;
        this.orderInfo = orderInfo;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(this.payHelper.activity);

        // 调用支付接口，获取支付结果
        String result = alipay.pay(this.orderInfo, true);
        
        // what 10 is the only case PayResultHandler acts on, and the bundle carries the order id
        // so the listener can tell which payment finished.
        Message msg = new Message();
        msg.what = 10;
        msg.obj = result;
        // 使用bundle持有orderId
        Bundle bundle = new Bundle();
        bundle.putString("orderid", this.payInfo.orderId);
        msg.setData(bundle);
        this.payHelper.handler.sendMessage(msg);
    }
}
