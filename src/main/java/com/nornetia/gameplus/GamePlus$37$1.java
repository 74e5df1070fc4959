/*
 * Second leg of the handshake. After the RSA-wrapped session key is posted, it decrypts the reply
 * with that key, stores the returned token in Config.TOKEN, and reports a success map to the
 * handshake callback. A non-zero code, a decrypt or parse error, or a network failure calls
 * GamePlus.resetSecureKey before the failure is reported.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

class GamePlus$37$1 extends GLPostRequest {

    final GamePlus$37 this$1;

    GamePlus$37$1 (GamePlus$37 outer, String url, String param, String sign) {
        super(url, param, sign);
        this.this$1 = outer;
    }

    protected void onSuccess(Map<?, ?> params) {
        if ((null == params) || (null == params.get("code")) || (!"0".equals(params.get("code"))))
        {
            GamePlus.resetSecureKey();
            this.this$1.val$callback.callback(this.this$1.val$failureMap);
            return;
        }

        String data = (String)params.get("data");

        try {
            String dataStr =	DESUtil.des3decrypt(data, Config.RANDOM_KEY);
            Config.TOKEN	=	JsonUtils.getValue(dataStr, "token");
            Map resultMap	=	new HashMap();
            // The success map mirrors a server reply: code "0", an empty message, and data
            // wrapping the token.
            resultMap.put("code", "0");
            resultMap.put("message", "");

            String retStr = "{\"token\" : " + Config.TOKEN + "}";
            resultMap.put("data", retStr);
            this.this$1.val$callback.callback(resultMap);
        } catch (Exception e) {
            e.printStackTrace();
            GamePlus.resetSecureKey();
            this.this$1.val$callback.callback(this.this$1.val$failureMap);
        }
    }

    protected void onFailure(Map<?, ?> eNetwork) {
        GamePlus.resetSecureKey();
        this.this$1.val$callback.callback(eNetwork);
    }

}
