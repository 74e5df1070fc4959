package com.nornetia.gameplus.callback;

import java.util.Map;

/**
 * Login results: 0 success, -100 window closed or second button. Passed where a request callback is
 * expected, it receives the server's raw answer as code -100 (the views decode "data" themselves).
 */
public interface LoginCallback extends my_handshakeCallback, my_oneStepLoginCallback, my_guestGetUpcodeCallback,
		my_guestUpgradeCallback, my_registerCallback, my_resetPasswordCallback {
	void callback(int code, String message, Map<String, String> data);

	default void callback(Map<String, String> map) {
		callback(-100, map == null ? "" : map.get("message"), map);
	}
}
