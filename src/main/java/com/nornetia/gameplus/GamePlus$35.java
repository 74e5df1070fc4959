/*
 * Sends the user_sndaCheck request and forwards whatever map the request layer delivers to one
 * callback, whether the call succeeded or failed. No parsing or error defaults are applied here,
 * so the callback sees the response as-is.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_getSndaStatusCallback;

import java.util.Map;

/**
 * 检查用户是否是曾经登录的盛大用户  user_sndaCheck
 */
final class GamePlus$35 extends GLPostRequest {
    final my_getSndaStatusCallback val$callback;

    GamePlus$35(String url, String param, String sign, my_getSndaStatusCallback callback)
    {
        super(url, param, sign);
        this.val$callback = callback;
    }

    protected void onSuccess(Map<?, ?> params) {
        this.val$callback.callback(params);
    }

    protected void onFailure(Map<?, ?> params) {
        this.val$callback.callback(params);
    }

}
