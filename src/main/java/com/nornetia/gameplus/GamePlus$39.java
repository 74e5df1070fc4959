/*
 * Posts a configuration request and reports to an optional callback as (code, message, data).
 * Success gives 0 with the data field's text. Failure gives -1 with the server message, or a fixed
 * network-failure text.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.ConfigurationCallback;

import java.util.Map;

/**
 * 请求配置数据
 */
final class GamePlus$39 extends GLPostRequest {
    final ConfigurationCallback val$callback;

    GamePlus$39(String url, String param, String sign, ConfigurationCallback callback)
    {
        super(url, param, sign);
        this.val$callback = callback;
    }

    protected void onSuccess(Map<?, ?> params)
    {
        // A reply without a data field is routed through onFailure, so the caller sees -1 rather
        // than an empty success.
        if (params == null || params.get("data") == null)
        {
            onFailure(params);
            return;
        }
        String dataStr = params.get("data").toString();
        String messageStr = dataStr;
        if (val$callback != null)
        {
            val$callback.callback(0, "", messageStr);
        }
    }

    protected void onFailure(Map<?, ?> params) {
        if (val$callback != null)
        {
            if (params != null && null != params.get("message"))
            {
                val$callback.callback(-1, params.get("message").toString(), "");
            }
            else
            {
                val$callback.callback(-1, "网络连接失败", "");
            }
        }
    }

}
