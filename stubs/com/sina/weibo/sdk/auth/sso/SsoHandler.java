// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (the code's obfuscated
// com.sina.weibo.sdk.a.a.a_2). There is neither a Weibo app nor Weibo's sign-in server here: every way of
// signing in answers on the main thread with a WeiboException, as the SDK does when it can reach neither.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        fail(listener);
    }

    public void authorizeClientSso(WeiboAuthListener listener) {
        fail(listener);
    }

    public void authorizeWeb(WeiboAuthListener listener) {
        fail(listener);
    }

    /** No Weibo screen was started, so there is no result to take. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static void fail(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo sign-in is not available"));
            }
        });
    }
}
