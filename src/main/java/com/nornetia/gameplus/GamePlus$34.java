/*
 * Posts the country-code request and hands the response map, unchanged, to the same callback on
 * both success and failure. The callback must tell the two cases apart from the map's contents.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_getCountryCodesCallback;

import java.util.Map;

/**
 * 获取国家代码
 */
final class GamePlus$34 extends GLPostRequest {
    final my_getCountryCodesCallback val$callback;

    GamePlus$34(String url, String param, String sign, my_getCountryCodesCallback callback)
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
