// Stand-in for the Weibo SDK's com.sina.weibo.sdk.openapi.LogoutAPI: Weibo's server can't be reached here, so a
// logout request answers with a WeiboException on the main thread.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
    public LogoutAPI(Context context, String appKey, Oauth2AccessToken token) {
    }

    public void logout(final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo is not reachable"));
            }
        });
    }
}
