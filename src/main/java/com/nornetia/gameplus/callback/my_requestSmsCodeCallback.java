package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_requestSmsCodeCallback {
	void callback(Map<?, ?> map);
}
