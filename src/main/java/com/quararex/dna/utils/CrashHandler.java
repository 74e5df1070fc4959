/*
 * Uncaught-exception handler kept as one lazily created shared instance; on any uncaught throwable
 * it writes one debug line, which does not include the exception, and kills the app's own process
 * without passing the error on.
 */
package com.quararex.dna.utils;

import android.os.Process;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {

	static final String TAG = CrashHandler.class.getName();

	private static CrashHandler instance;

	public static synchronized CrashHandler getInstance() {

		if (instance == null) {
			instance = new CrashHandler();
		}

		return instance;
	}

	private CrashHandler() {
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		ToastUtils.logDebug(TAG, "some thing went wrong");
		Process.killProcess(Process.myPid());
	}

}
