package com.nornetia.gameplus.callback;

import java.util.Map;

public interface my_guestUpgradeCallback {
	void callback(Map<String, String> map);
}
