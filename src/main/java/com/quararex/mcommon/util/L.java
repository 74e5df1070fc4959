package com.quararex.mcommon.util;

import android.util.Log;

/** Log wrapper of the sign-in SDK; setLevel sets the lowest level that is printed. */
public class L {
    private static int level = Log.VERBOSE;

    public static void setLevel(int l) {
        level = l;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (level <= Log.WARN) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }
}
