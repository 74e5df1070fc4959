package com.nornetia.gameplus.callback;

public interface CheckAccountAppInstalledCallback {
	void callback(int code, String message, String ticket, String phone);
}
