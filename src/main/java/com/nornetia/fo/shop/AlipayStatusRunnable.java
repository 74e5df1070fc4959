/*
 * Calls the page's paystatus script function with the order id quoted as a string and the status
 * as a bare number, for example paystatus('42',1).
 */
package com.nornetia.fo.shop;

class AlipayStatusRunnable implements Runnable{

	final AlipayCallback parent;
	final String orderId;
	final int payStatus;
	
	AlipayStatusRunnable(AlipayCallback parent,String orderId,int payStatus){
		this.parent = parent;
		this.orderId = orderId;
		this.payStatus = payStatus;
	}
	
	@Override
	public void run() {
		parent.fragment.webView.loadUrl("javascript:paystatus('"+orderId+"',"+payStatus+")");
	}
}
