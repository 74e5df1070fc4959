// Stand-in for the Weibo SDK's com.sina.weibo.sdk.exception.WeiboException (the code's obfuscated com.sina.weibo.sdk.e.c_2).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
