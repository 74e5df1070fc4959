/*
 * Turns the pay activity's exit event into a pay-callback result. Each event builds a map of order
 * id, area id, product id, extend and the stored user id. It then reports a cancel, reports a
 * failure, or starts a server order check, depending on the event code and string.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.impl.PayActivity;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class GamePlus$12 implements PayActivity.ExitPayActivityEvent {
	final Activity _context;
	final String _orderid;
	final String _areaId;
	final String _productId;
	final String _extend;
	final PayCallback _callback;

	GamePlus$12(Activity context1, String orderid, String areaid,
			String productId, String extend, PayCallback callback1) {
		this._context = context1;
		this._orderid = orderid;
		this._areaId = areaid;
		this._productId = productId;
		this._extend = extend;
		this._callback = callback1;
	}

	public void onEvent(int i, String s) {
		String lk_userid = GamePlus.getLoginInfo(_context)
				.getUserid();
		Map<String, String> retMap = new HashMap<String, String>();
		retMap.put("orderid", _orderid);
		retMap.put("areaid", _areaId);
		retMap.put("productid", _productId);
		retMap.put("extend", _extend);
		retMap.put("userid", lk_userid);

		// Code -1 reports -10869609 (cancel). Every other code is decided by whether s is empty.
		if (i == -1) {

			if (_callback != null) {
				_callback.callback(Integer.valueOf("-10869609"),
						ErrorCodeUtil.getMessageByErrorCode(
								"-10869609", "取消支付"),
						retMap);
			}
		} else {
			// A null or empty s reports -10869604 without contacting the server. A non-empty s is
			// passed to checkOrderStatus, and GamePlus$12$1 reports the result with the same map.
			if (StringUtils.isNull(s)) {// 提示失败
				if (_callback != null) {
					_callback.callback(Integer.valueOf("-10869604"),
							ErrorCodeUtil.getMessageByErrorCode(
									"-10869604",
									"支付失败，请稍后再试"), retMap);
				}
			} else {
				GamePlus.checkOrderStatus(_context, s,
						Assembly.isPortrait,
						new GamePlus$12$1(this, retMap));
			}
		}
	}
}
