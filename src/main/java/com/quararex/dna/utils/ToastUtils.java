package com.quararex.dna.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * All toasts use the application context, so the toast does not hold on to a finishing Activity.
 */
public class ToastUtils {
	public static final boolean DEBUG = false;
	
	public static void showShortToast(Context context, CharSequence text) {
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, CharSequence text) {
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	public static void showLongToastRes(Context context, int resId) {
		Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
	}

	public static void showShortToastRes(Context context, int resId) {
		Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Both logging methods have empty bodies, so every message passed in is dropped.
	 */
	public static void logDebug(String tag, String msg) {
	}
	
	public static void logError(String tag, String msg, Throwable e) {
	}
}
