/*
 * Reads payStatus and orderid from a WeChat pay result bundle and posts them through the right
 * button's view queue, so the page hears of it on the UI thread.
 */
package com.nornetia.fo.shop;

import android.os.Bundle;

import com.nornetia.fo.utils.PayHelper;

class WxPayCallback implements PayHelper.PayResultListener {
	final ShopFragment fragment;
	WxPayCallback(ShopFragment shopFragment) {
		fragment = shopFragment;
	}

	@Override
	public void onPayResult(Bundle bundle) {
		int payStatus = bundle.getInt("payStatus");
		String orderid = bundle.getString("orderid");
		fragment.rightButton.post(new WxPayStatusRunnable(this,orderid,payStatus));
	}
}
