/*
 * After a handshake reports code "0", builds a signed, 3DES-encrypted request carrying the device
 * id, sub-account id and name, and user id. It then queues GamePlus$19$1 on the guest upgrade URL
 * to handle the reply. This class and GamePlus$19$1 report through the same
 * my_guestUpgradeCallback and pass it the same caller-supplied retMap. A failed handshake is
 * reported as -2 without any request.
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

import java.util.Map;

final class GamePlus$19
    implements my_handshakeCallback
{

    final String deviceid;
    final String subId;
    final String subName;
    final String userId;
    final my_guestUpgradeCallback callback;
    /**
     * A raw map owned by the caller. GamePlus$19$1 adds "subAccounts" to it, and every outcome is
     * reported with this same instance.
     */
    final Map retMap;

    GamePlus$19(String deviceid, String subId, String subName, String userId, my_guestUpgradeCallback callback, Map retMap)
    {
        this.deviceid = deviceid;
        this.subId = subId;
        this.subName = subName;
        this.userId = userId;
        this.callback = callback;
        this.retMap = retMap;
    }

    @Override
    public void callback(Map<?, ?> map)
    {
        if (map != null && map.get("code") != null && "0".equals(map.get("code")))
        {
            // Keys are in alphabetical order. subId, subName and userId go through
            // EncoderUtil.encode, while deviceid is signed as is.
            String sign = SignUtil.sign("deviceid=" + deviceid + "&subId=" + EncoderUtil.encode(subId)
                    + "&subName=" + EncoderUtil.encode(subName) + "&userId=" + EncoderUtil.encode(userId));
            // The body holds the same four pairs with every value encoded, but starts with userId.
            String params = "userId=" + EncoderUtil.encode(userId) + "&deviceid=" + EncoderUtil.encode(deviceid)
                    + "&subId=" + EncoderUtil.encode(subId) + "&subName=" + EncoderUtil.encode(subName);
            String encrypted;
            try
            {
                encrypted = DESUtil.des3encrypt(params, Config.RANDOM_KEY);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // An empty body is still sent, along with the signature, if encryption throws.
                encrypted = "";
            }
            GLRequestExecutor.doAsync(new GamePlus$19$1(this, RequestConstant.getGuestUpgradeUrl(), encrypted, sign));
        } else
        {
            // On handshake failure, retMap is returned as the caller supplied it; this class never
            // writes to it.
            callback.callback(-2, "\u83B7\u53D6G\u5BB6\u5B50\u8D26\u53F7\u5217\u8868\u5931\u8D25", retMap);
        }
    }
}
