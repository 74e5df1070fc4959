/*
 * After a successful handshake, builds and sends the request to getLoopsmsupUrl with device id,
 * guest type and loop type. Unlike the other handshake handlers, it keeps the signature and body
 * in static GamePlus fields, so each call overwrites them. It reports through the static
 * GamePlus.callback.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$14 implements my_handshakeCallback {
	final String _guestType;
	final String _loopType;
	final String deviceid;

	GamePlus$14(String s, String s1, String s2) {

		super();

		deviceid = s;
		_guestType = s1;
		_loopType = s2;
	}

	public void callback(Map<?, ?> map) {
		if (map == null || map.get("code") == null || !"0".equals(map.get("code"))) {
			GamePlus.callback.callback(map);
			return;
		} else {
			String s = "deviceid=" + deviceid + "&" + "guestType=" + _guestType
					+ "&loopType=" + _loopType;
			// The signature covers the raw values. The body uses encoded values and is encrypted
			// in place, so GamePlus.postStr holds the plain body until des3encrypt returns.
			GamePlus.sign = SignUtil.sign(s);
			GamePlus.postStr = "deviceid=" + EncoderUtil.encode(deviceid)
					+ "&guestType=" + EncoderUtil.encode(_guestType) + "&loopType="
					+ EncoderUtil.encode(_loopType);
			try {
				GamePlus.postStr = DESUtil.des3encrypt(GamePlus.postStr, Config.RANDOM_KEY);
			} catch (Exception exception) {
				exception.printStackTrace();
				// When encryption fails, the body is empty but the request is still sent.
				GamePlus.postStr = "";
			}

			GLRequestExecutor.doAsync(new GamePlus$14$1(this, RequestConstant.getLoopsmsupUrl(),
					GamePlus.postStr, GamePlus.sign));
			return;
		}
	}
}
