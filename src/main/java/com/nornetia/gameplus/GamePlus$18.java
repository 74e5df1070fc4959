/*
 * Continues the upcode request after a handshake. On a handshake code of "0", it signs and
 * 3DES-encrypts a phone and type parameter string, then queues GamePlus$18$1 on the upcode URL.
 * GamePlus$18$1 reads the reply and reports through this object's callback. The type value chooses
 * between two parameter sets, and a failed handshake is reported at once as -1 with a fixed text.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_guestGetUpcodeCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

final class GamePlus$18
    implements my_handshakeCallback
{

    final String type;
    final String phone;
    /**
     * This callback receives both the handshake-failure report made here and the request outcome
     * reported by GamePlus$18$1.
     */
    final my_guestGetUpcodeCallback callback;

    GamePlus$18(String type, String phone, my_guestGetUpcodeCallback callback)
    {
        this.type = type;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void callback(Map<?, ?> map)
    {
        if (map != null && map.get("code") != null && "0".equals(map.get("code")))
        {
            String sign;
            String params;
            // any type other than "2" is sent as a guest request
            if (type.equals("2"))
            {
                // The signed string lists keys alphabetically (phone, type) with raw values, while
                // the body puts type first and encodes each value.
                sign = SignUtil.sign("phone=" + phone + "&type=" + type);
                params = "type=" + EncoderUtil.encode(type) + "&phone=" + EncoderUtil.encode(phone);
            } else
            {
                // guestType sorts before phone, so the fixed pair leads the signed string here but
                // is appended last in the body.
                sign = SignUtil.sign("guestType=1&phone=" + phone + "&type=" + type);
                params = "type=" + EncoderUtil.encode(type) + "&phone=" + EncoderUtil.encode(phone) + "&guestType=1";
            }
            String encrypted;
            try
            {
                encrypted = DESUtil.des3encrypt(params, Config.RANDOM_KEY);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // An encryption failure still sends the request, with an empty body.
                encrypted = "";
            }
            GLRequestExecutor.doAsync(new GamePlus$18$1(this, RequestConstant.getUpcodeUrl(), encrypted, sign));
        } else
        {
            // No request is made in this case; the callback gets -1 and a new empty map.
            callback.callback(-1, "\u83B7\u53D6\u6388\u6743\u7801\u5931\u8D25", new HashMap<>());
        }
    }
}
