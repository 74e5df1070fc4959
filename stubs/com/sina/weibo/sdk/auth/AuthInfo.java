// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.AuthInfo (the code's obfuscated com.sina.weibo.sdk.a.a_2):
// the app key, redirect URL and scope of a sign-in (unused here, as no sign-in can take place).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
