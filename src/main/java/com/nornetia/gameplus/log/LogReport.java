package com.nornetia.gameplus.log;

import android.app.Activity;

/**
 * Files a failed SDK call (log type, result code, two values) in the SDK log.
 */
public class LogReport {
	public static void logReport(Activity activity, int logType, int code, String value1, String value2) {
		LogDebugger.error("LogReport", "type=" + logType + " code=" + code + " " + value1 + " " + value2);
	}
}
