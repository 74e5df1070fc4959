package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_isRegisterCallback {
	void callback(Map<?, ?> map);
}
