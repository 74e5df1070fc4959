/*
 * After a successful handshake, sends the third-party login request built from device id, package
 * name, app signature, third-party ticket and type. The body is 3DES-encrypted with
 * Config.RANDOM_KEY before GamePlus$15$1 posts it. Both debug log lines replace the ticket with
 * asterisks, so the logs differ from what is actually signed and sent.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$15 implements my_handshakeCallback {
	final String _packageName;
	final String _signature;
	final String _thirdticket;
	final String _thirdType;
	final String deviceid;
	final my_loginCallback callback;

	GamePlus$15(String s, String s1, String s2, String s3, String s4, my_loginCallback mylogincallback) {

		super();
		deviceid = s;
		_packageName = s1;
		_signature = s2;
		_thirdticket = s3;
		_thirdType = s4;
		callback = mylogincallback;
	}

	public void callback(Map<?, ?> map) {
		// A null map, a missing code, or any code other than the String "0" is passed to the login
		// callback unchanged.
		if (map == null || map.get("code") == null || !"0".equals(map.get("code")))
        {
			callback.callback(map);
        }
        else
        {
			// the third-party ticket is masked in the debug output
			LogDebugger.debug(GamePlus.TAG, (new StringBuilder("sign ===  ")).append("deviceid=" + deviceid
					+ "&packagename=" + _packageName
					+ "&sign=" + _signature
					+ "&thirdticket=***"
					+ "&thirdtype=" + _thirdType).toString());
			// In the signed string only packagename goes through EncoderUtil; deviceid, signature,
			// ticket and type are signed raw. In the body every field except the signature is
			// encoded.
			String s = "deviceid=" + deviceid + "&" + "packagename=" + EncoderUtil.encode(_packageName)
					+ "&sign=" + _signature
					+ "&thirdticket=" + _thirdticket
					+ "&thirdtype=" + _thirdType;
			String sign = SignUtil.sign(s);
			String postStr = "deviceid=" + EncoderUtil.encode(deviceid)
					+ "&packagename=" + EncoderUtil.encode(_packageName)
					+ "&sign=" + _signature
					+ "&thirdticket=" + EncoderUtil.encode(_thirdticket)
					+ "&thirdtype=" + EncoderUtil.encode(_thirdType);
			LogDebugger.debug(GamePlus.TAG, (new StringBuilder("postStr === ")).append("deviceid=" + EncoderUtil.encode(deviceid)
					+ "&packagename=" + EncoderUtil.encode(_packageName)
					+ "&sign=" + _signature
					+ "&thirdticket=***"
					+ "&thirdtype=" + EncoderUtil.encode(_thirdType)).toString());
			try {
				postStr = DESUtil.des3encrypt(postStr, Config.RANDOM_KEY);
			} catch (Exception e) {
				e.printStackTrace();
				// When encryption fails, the empty body is still posted with the signature.
				postStr = "";
			}
			GLRequestExecutor.doAsync(new GamePlus$15$1(this, RequestConstant.getThirdLoginUrl(),
					postStr, sign));
			return;
		}
	}
}
