/*
 * Makes the same JavaScript call as PayStatusPostRunnable. A null order id is concatenated as the
 * text null, which gives paystatus('null',0).
 */
package com.nornetia.fo.main;

/**
 * 支付状态的异步改变
 */
class PayStatusPostRunnableAlt implements Runnable {

    final PayStatusListenerAlt bridge;
    final String orderId;
    final int payStatus;

    PayStatusPostRunnableAlt(PayStatusListenerAlt bridge, String orderId, int payStatus) {
        this.bridge = bridge;
        this.orderId = orderId;
        this.payStatus = payStatus;
    }

    @Override
    public void run() {
        bridge.payActivity.webView.loadUrl("javascript:paystatus('" + orderId + "'," + payStatus + ")");
    }
}
