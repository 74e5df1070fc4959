package com.quararex.mcommon.util;

import android.app.Activity;

public class ThreadUtil {
    public static void runOnUiThread(Activity activity, Runnable task) {
        activity.runOnUiThread(task);
    }
}
