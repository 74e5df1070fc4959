// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuthListener (the code's obfuscated com.sina.weibo.sdk.a.c_2).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
