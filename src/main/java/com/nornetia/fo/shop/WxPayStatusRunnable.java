/*
 * Calls the page's paystatus script function with the order id inside quotes and the status as a
 * bare number, for example paystatus('42',0).
 */
package com.nornetia.fo.shop;

class WxPayStatusRunnable implements Runnable{

	final WxPayCallback parent;
	final String orderId;
	final int payStatus;
	
	WxPayStatusRunnable(WxPayCallback parent, String orderId, int payStatus){
		this.parent = parent;
		this.orderId = orderId;
		this.payStatus = payStatus;
	}

	@Override
	public void run() {
		parent.fragment.webView.loadUrl("javascript:paystatus('"+orderId+"',"+payStatus+")");
	}
}
