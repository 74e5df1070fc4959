package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_extendAccsCallback {
	void callback(Map<String, String> map);
}
