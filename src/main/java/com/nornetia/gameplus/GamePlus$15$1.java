/*
 * Third-party login POST request. Success and failure both pass the raw response map to the login
 * callback held by the enclosing handler.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;

import java.util.Map;

class GamePlus$15$1 extends GLPostRequest {
	final GamePlus$15 outer;

	GamePlus$15$1(GamePlus$15 outer1, String s, String s1,
			String s2) {
		super(s, s1, s2);
		outer = outer1;
	}

	protected void onSuccess(Map<?, ?> map) {
		outer.callback.callback(map);
	}

	protected void onFailure(Map<?, ?> map) {
		outer.callback.callback(map);
	}
}
