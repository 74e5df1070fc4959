package com.nornetia.gameplus.callback;

public interface CheckGAppInstalledCallback {
	void callback(int code, String message, String ticket, String phone);
}
