/*
 * Toast and logging helpers. Every toast uses the application context: show, showShortToast,
 * showText and showRes give a short toast, and showToast gives a long one. Every log-style method
 * ends in an empty body, so logging produces no output.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	public static final boolean DEBUG = false;
	
	public static void show(Context context, CharSequence text) {
		// Taking the application context lets the caller pass any Context, including an Activity
		// that is about to finish.
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, CharSequence text) {
		Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
	}

	public static void log(String tag, String msg) {
	}
	
	public static void logError(String tag, String msg, Throwable e) {
	}

	// The same calls under the names other callers use.
	public static void showShortToast(Context context, CharSequence text) { show(context, text); }
	public static void showText(Context context, CharSequence text) { show(context, text); }
	public static void showRes(Context context, int resId) { show(context, resId); }
	/**
	 * This overload logs instead of showing a toast. show("tag", "msg") has a String first
	 * argument and picks this method, while show(context, "msg") picks the toast.
	 */
	public static void show(String tag, String msg) { log(tag, msg); }
	public static void showDebug(String tag, String msg) { log(tag, msg); }
	public static void logDebug(String tag, String msg) { log(tag, msg); }
	public static void logInfo(String tag, String msg) { log(tag, msg); }
}
