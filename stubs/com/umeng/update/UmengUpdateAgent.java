// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent. There is no update service here: every
// check (update, forceUpdate) tells the listener, on the main thread, that no update was found (status 1, no
// response), so there is never an update dialog to show.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setAppkey(String appKey) {
    }

    public static void setChannel(String channel) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    public static void forceUpdate(Context context) {
        update(context);
    }

    public static boolean isIgnore(Context context, UpdateResponse response) {
        return false;
    }

    /** Only a found update has a dialog; none is ever found here. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
