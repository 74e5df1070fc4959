package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_activateCallback {
	void callback(Map<?, ?> map);
}
