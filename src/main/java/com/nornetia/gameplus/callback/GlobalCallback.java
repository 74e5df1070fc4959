package com.nornetia.gameplus.callback;

import java.util.Map;

public interface GlobalCallback {
	void callback(Map<?, ?> map);
}
