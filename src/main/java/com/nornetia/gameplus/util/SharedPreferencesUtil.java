package com.nornetia.gameplus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file.
 */
public class SharedPreferencesUtil {
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gameplus", Context.MODE_PRIVATE);
	}

	public static String getSharedPreferencesValue(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setSharedPreferences(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void setSharedPreferences(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
