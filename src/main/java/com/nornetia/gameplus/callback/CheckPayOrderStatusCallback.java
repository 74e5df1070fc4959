package com.nornetia.gameplus.callback;

import java.util.Map;

public interface CheckPayOrderStatusCallback {
	void callback(int code, String message, Map<String, String> data);
}
