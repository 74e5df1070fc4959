package com.quararex.mcommon.util;

import android.content.Context;

/** String values kept in the SDK's own preferences file. */
public class SharedPreferencesUtil {
    private static final String NAME = "mcommon_prefs";

    public static void setSharedPreferences(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getSharedPreferencesValue(Context context, String key, String def) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, def);
    }
}
