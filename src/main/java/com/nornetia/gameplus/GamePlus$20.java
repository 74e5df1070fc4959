/*
 * Continues the guest upgrade after a handshake. On a handshake code of "0", it signs the phone,
 * code, guest id, log id and device id together with a fixed guestType=1. It 3DES-encrypts the
 * same pairs as the body and queues GamePlus$20$1 on the SMS upgrade URL. GamePlus$20$1 fills
 * dataMap with the returned account fields and reports through the shared callback. A failed
 * handshake is reported here as -2 with dataMap.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_guestUpgradeCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

final class GamePlus$20
    implements my_handshakeCallback
{

    final String code;
    final String deviceid;
    final String guestId;
    final String logId;
    final String phone;
    final my_guestUpgradeCallback callback;
    /**
     * A map owned by the caller. GamePlus$20$1 fills it on success, and it is also passed back on
     * handshake failure.
     */
    final HashMap dataMap;

    GamePlus$20(String code, String deviceid, String guestId, String logId, String phone,
            my_guestUpgradeCallback callback, HashMap dataMap)
    {
        this.code = code;
        this.deviceid = deviceid;
        this.guestId = guestId;
        this.logId = logId;
        this.phone = phone;
        this.callback = callback;
        this.dataMap = dataMap;
    }

    @Override
    public void callback(Map<?, ?> map)
    {
        if (map != null && map.get("code") != null && "0".equals(map.get("code")))
        {
            // Keys are in alphabetical order with raw values. This request spells the key deviceId
            // in both the signed string and the body, unlike the deviceid key used by the other
            // requests.
            String sign = SignUtil.sign("code=" + code + "&deviceId=" + deviceid + "&guestId=" + guestId
                    + "&guestType=1&logId=" + logId + "&phone=" + phone);
            // Each value is encoded, and the pairs run phone, code, guestId, guestType, logId,
            // deviceId.
            String params = "phone=" + EncoderUtil.encode(phone) + "&code=" + EncoderUtil.encode(code)
                    + "&guestId=" + EncoderUtil.encode(guestId) + "&guestType=1&logId="
                    + EncoderUtil.encode(logId) + "&deviceId=" + EncoderUtil.encode(deviceid);
            String encrypted;
            try
            {
                encrypted = DESUtil.des3encrypt(params, Config.RANDOM_KEY);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Encryption failure leaves an empty body, which is still sent.
                encrypted = "";
            }
            GLRequestExecutor.doAsync(new GamePlus$20$1(this, RequestConstant.getGuestSmsUpgradeUrl(), encrypted, sign));
        } else
        {
            callback.callback(-2, "\u6E38\u5BA2\u7ED1\u5B9AG\u5BB6\u8D26\u53F7\u5931\u8D25", dataMap);
        }
    }
}
