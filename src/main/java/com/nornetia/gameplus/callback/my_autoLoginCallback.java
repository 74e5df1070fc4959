package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_autoLoginCallback {
	void callback(Map<String, String> map);
}
