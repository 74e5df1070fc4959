/*
 * Posts the token-validity check and returns the response map unchanged to the callback on both
 * success and failure. Deciding valid versus invalid is left to the callback.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_checkTokenCallback;

import java.util.Map;

/**
 * 检查token的有效性
 */
final class GamePlus$38 extends GLPostRequest {
    final my_checkTokenCallback val$callback;

    GamePlus$38(String url, String param, String sign, my_checkTokenCallback callback)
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
