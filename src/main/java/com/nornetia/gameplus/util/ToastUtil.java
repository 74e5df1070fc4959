package com.nornetia.gameplus.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts from any thread.
 */
public class ToastUtil {
	static final Handler handler = new Handler(Looper.getMainLooper());

	public static void showMessage(final Context context, final String message) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showMessage(final Context context, final int resId, final int duration) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, resId, duration).show();
			}
		});
	}
}
