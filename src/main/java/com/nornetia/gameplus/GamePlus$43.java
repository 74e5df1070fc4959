/*
 * Fire-and-forget POST that passes url, parameters and sign to the base request and overrides no
 * reply handler.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;

/**
 * 不处理响应结果的请求
 */
final class GamePlus$43 extends GLPostRequest {

    GamePlus$43(String url, String param,
            String sign) {
        super(url, param, sign);
    }

}
