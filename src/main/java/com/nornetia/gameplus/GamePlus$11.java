/*
 * POST request that asks the server for a payment order and chooses how to pay it. On success, the
 * JSON string under "data" supplies order_id and orderInfo. A non-empty orderInfo starts the SDK
 * payment on the UI thread; otherwise the generic pay activity opens with the captured order
 * fields. Parse errors and network failures both end in the pay callback with an error code.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.model.OrderModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class GamePlus$11 extends GLPostRequest {
	final Activity _context;
	final PayCallback _callback;
	final String _gameOrderId;
	final String _areaId;
	final String _productId;
	final String _extend;
	final OrderModel mordermodel;

	GamePlus$11(String s, String s1, String s2, Activity context1,
			PayCallback callback1, String gameOrderId, String areaid,
			String productId, String extend, OrderModel model) {
		super(s, s1, s2);
		_context = context1;
		_callback = callback1;
		_gameOrderId = gameOrderId;
		_areaId = areaid;
		_productId = productId;
		_extend = extend;
		mordermodel = model;

	}

	protected void onSuccess(Map<?, ?> map) {
		try {
			// A missing "data" entry, invalid JSON or a missing key throws here. The catch below
			// then reports -2 with the server's "message" if present, otherwise the looked-up
			// -10869602 text.
			String res = (String) map.get("data");
			JSONObject json = new JSONObject(res);
			String order_id = json.getString("order_id");
			String orderInfo = json.getString("orderInfo");

			// With a body such as {"order_id":"A1","orderInfo":""}, the empty orderInfo falls back
			// to goPayActivity.
			if (orderInfo != null && !orderInfo.equals("")) {
				// Posts through the static GamePlus.context, not the captured _context.
				GamePlus.context.runOnUiThread(new GamePlus$11$1(this, orderInfo, order_id));
			} else {
				GamePlus.goPayActivity(GamePlus.context, _gameOrderId, _areaId,
						_productId, _extend, _callback, mordermodel);
			}

		} catch (Exception e1) {
			e1.printStackTrace();
			_callback
					.callback(-2, map.get("message") != null ? map.get("message").toString() : ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
		}
	}

	/**
	 * A failure map carrying a message gives -2 with that text. A null map, or one without a
	 * message, gives -10869601 with the default timeout text.
	 */
	protected void onFailure(Map<?, ?> map) {
		if (map != null && map.get("message") != null) {
			_callback
					.callback(-2, map.get("message").toString(), new HashMap<String, String>());
		} else {
			_callback.callback(
					Integer.valueOf("-10869601"),
					ErrorCodeUtil.getMessageByErrorCode(
							"-10869601", "网络超时"), new HashMap<String, String>());
		}
	}
}
