package com.nornetia.gameplus.log;

import android.util.Log;

import com.nornetia.gameplus.config.Assembly;

/**
 * SDK log, written only when Assembly.showDebugLog is on (errors always).
 */
public class LogDebugger {
	static final String TAG = "GamePlus";

	public static void println(String msg) {
		if (Assembly.showDebugLog) Log.i(TAG, "" + msg);
	}

	public static void print(String msg) {
		println(msg);
	}

	public static void debug(String tag, String msg) {
		if (Assembly.showDebugLog) Log.d(tag, "" + msg);
	}

	public static void info(String tag, String msg) {
		if (Assembly.showDebugLog) Log.i(tag, "" + msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, "" + msg);
	}

	public static void exception(String msg) {
		Log.e(TAG, "" + msg);
	}

	public static void exception(String msg, Throwable e) {
		Log.e(TAG, "" + msg, e);
	}
}
