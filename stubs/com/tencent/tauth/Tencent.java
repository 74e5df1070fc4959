// Stand-in for the QQ SDK's com.tencent.tauth.Tencent. There is neither a QQ app nor QQ's sign-in server here:
// login answers on the main thread with an error, as the SDK does when it can reach neither.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    /** The SDK's error code for a network failure. */
    static final int ERROR_NETWORK = -2;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NETWORK, "QQ sign-in is not available", null));
            }
        });
        return 0;
    }

    /** No QQ screen was started, so no result is ever QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
