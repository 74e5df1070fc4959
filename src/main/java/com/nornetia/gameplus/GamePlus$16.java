/*
 * After a successful handshake, sends the sub-login request for a sub id and user id. The
 * signature covers deviceid, encoded subId and raw userId. The body lists encoded userId, deviceid
 * and subId in another order and is 3DES-encrypted with Config.RANDOM_KEY.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_subLoginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$16 implements my_handshakeCallback {
	final String _subId;
	final String _userId;
	final String deviceid;
	final my_subLoginCallback callback;

	GamePlus$16(String s, String s1, String s2, my_subLoginCallback mysubLoginCallback) {

		super();
		deviceid = s;
		_subId = s1;
		_userId = s2;
		callback = mysubLoginCallback;
	}

	public void callback(Map<?, ?> map) {
		// Anything but the String "0" under "code", including a null map, ends the flow by
		// forwarding the map to the sub-login callback.
		if (map == null || map.get("code") == null || !"0".equals(map.get("code"))) {
			callback.callback(map);
			return;
		} else {
			String s = "deviceid=" + deviceid + "&" + "subId=" + EncoderUtil.encode(_subId)
					+ "&userId=" + _userId;
			String sign = SignUtil.sign(s);
			s = "userId=" + EncoderUtil.encode(_userId) + "&deviceid="
					+ EncoderUtil.encode(deviceid)
					+ "&subId=" + EncoderUtil.encode(_subId);

			String postStr;
			try {
				postStr = DESUtil.des3encrypt(s, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				// When encryption fails, the body is empty but it is still posted.
				postStr = "";
			}

			GLRequestExecutor.doAsync(new GamePlus$16$1(this, RequestConstant.getSubLoginUrl(),
					postStr, sign));
			return;
		}
	}
}
