/*
 * After a handshake with code "0", signs and 3DES-encrypts the device id and user id, then queues
 * GamePlus$21$1 on the sub-account query URL. GamePlus$21$1 parses the reply into retMap and
 * reports through the same callback. A failed handshake is reported as -2 with retMap, and no
 * request is made.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_querySubAccountCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$21
    implements my_handshakeCallback
{

    final String deviceid;
    final String userId;
    final my_querySubAccountCallback callback;
    /**
     * A caller-owned raw map that GamePlus$21$1 fills with "subAccounts". Every report passes this
     * same instance.
     */
    final Map retMap;

    GamePlus$21(String deviceid, String userId, my_querySubAccountCallback callback, Map retMap)
    {
        this.deviceid = deviceid;
        this.userId = userId;
        this.callback = callback;
        this.retMap = retMap;
    }

    @Override
    public void callback(Map<?, ?> map)
    {
        if (map != null && map.get("code") != null && "0".equals(map.get("code")))
        {
            // The signed string uses raw values in alphabetical key order, while the body encodes
            // both values in the same order.
            String sign = SignUtil.sign("deviceid=" + deviceid + "&userId=" + userId);
            String params = "deviceid=" + EncoderUtil.encode(deviceid) + "&userId=" + EncoderUtil.encode(userId);
            String encrypted;
            try
            {
                encrypted = DESUtil.des3encrypt(params, Config.RANDOM_KEY);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The request is still sent, with an empty body, if encryption throws.
                encrypted = "";
            }
            GLRequestExecutor.doAsync(new GamePlus$21$1(this, RequestConstant.getQuerySubAccountUrl(), encrypted, sign));
        } else
        {
            callback.callback(-2, "\u83B7\u53D6G\u5BB6\u5B50\u8D26\u53F7\u5217\u8868\u5931\u8D25", retMap);
        }
    }
}
