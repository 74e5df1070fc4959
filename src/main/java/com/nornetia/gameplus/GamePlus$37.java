/*
 * First leg of the handshake. The reply carries a public key under data.key, which is used to
 * RSA-encrypt the client's random session key and device id. GamePlus$37$1 then posts that cipher
 * to the handshake URL with an empty sign. A non-zero code or a network failure resets the secure
 * key and passes the raw map to the callback. failureMap is kept for the second leg's error cases.
 */
package com.nornetia.gameplus;

import android.content.Context;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.RSAUtil;

import java.util.Map;

/**
 * 握手
 */
final class GamePlus$37 extends GLPostRequest {
    final Context val$context;
    final my_handshakeCallback val$callback;
    final Map val$failureMap;

    GamePlus$37(String url, String param, String sign, Context context, my_handshakeCallback callback, Map failureMap)
    {
        super(url, param, sign);
        this.val$context = context;
        this.val$callback = callback;
        this.val$failureMap = failureMap;
    }

    protected void onSuccess(Map<?, ?> params) {
        if ((null == params) || (null == params.get("code")) || (!"0".equals(params.get("code"))))
        {
            GamePlus.resetSecureKey();
            this.val$callback.callback(params);
            return;
        }

        String data = (String)params.get("data");

        // data is reused: from here on it holds the server's public key, not the response body.
        data = JsonUtils.getValue(data, "key");

        String deviceid = GamePlus.getDeviceId(this.val$context);
        String param = "randkey=" + EncoderUtil.encode(Config.RANDOM_KEY) + "&deviceid="+ EncoderUtil.encode(deviceid);
        String paramNew = RSAUtil.rsaEncrypt(param, data);
        LogDebugger.info("RSA", "keykey "+ data);
        LogDebugger.info("RSA", "deviceid "+ deviceid);
        // The second request is sent only after the key arrives, so the two legs always run in
        // this order.
        GLRequestExecutor.doAsync(new GamePlus$37$1(this, RequestConstant.getHandShakeUrl(), paramNew, ""));
    }

    protected void onFailure(Map<?, ?> eNetwork) {
        GamePlus.resetSecureKey();
        this.val$callback.callback(eNetwork);
    }

}
