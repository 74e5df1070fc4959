package com.nornetia.gameplus.callback;

import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Login results: 0 success, -100 window closed or second button. Passed where a request callback is
 * expected, an answer with code "0" comes as -100 with the raw answer (the views decode "data"
 * themselves); any other code comes as that number with the platform's message, and no answer as
 * -10869601, as Util reports them to the game.
 */
public interface LoginCallback extends my_handshakeCallback, my_oneStepLoginCallback, my_guestGetUpcodeCallback,
		my_guestUpgradeCallback, my_registerCallback, my_resetPasswordCallback {
	void callback(int code, String message, Map<String, String> data);

	default void callback(Map<String, String> map) {
		String code = map == null ? null : map.get("code");
		if (code == null || code.isEmpty()) {
			callback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时，请稍候再试"),
					new HashMap<String, String>());
		} else if ("0".equals(code)) {
			callback(-100, map.get("message"), map);
		} else {
			callback(Integer.parseInt(code), ErrorCodeUtil.getMessageByErrorCode(code, map.get("message")), map);
		}
	}
}
