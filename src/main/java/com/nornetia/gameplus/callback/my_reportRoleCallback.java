package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_reportRoleCallback {
	void callback(Map<String, String> map);
}
