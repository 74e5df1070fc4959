/*
 * Guest request whose response, on success or failure, goes to the static GamePlus.callback rather
 * than to a callback held by the outer handler.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;

import java.util.Map;

class GamePlus$14$1 extends GLPostRequest {
	final GamePlus$14 outer;

	GamePlus$14$1(GamePlus$14 outer1, String s,
			String s1, String s2) {
		super(s, s1, s2);
		outer = outer1;
	}

	protected void onSuccess(Map<?, ?> map) {
		GamePlus.callback.callback(map);
	}

	protected void onFailure(Map<?, ?> map) {
		GamePlus.callback.callback(map);
	}
}
