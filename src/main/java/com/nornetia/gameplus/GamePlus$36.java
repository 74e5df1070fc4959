/*
 * Second step of getting a ticket, run with the handshake result. It builds a signed,
 * 3DES-encrypted query and fires the ticket request, which GamePlus$36$1 handles. Both the
 * signature and the cipher depend on Config.TOKEN and Config.RANDOM_KEY, so the handshake must
 * have set them. The callback and retMap captured here are shared with the inner handler, which
 * fills retMap with the ticket.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

/**
 * 获取票据
 */
final class GamePlus$36 implements my_handshakeCallback {
    final String val$gameId;
    final String val$areaId;
    final String val$deviceId;
    final String val$seq;
    final String val$simid;
    final GetTicketCallback val$callback;
    final Map val$retMap;

    GamePlus$36(String gameId, String areaId, String deviceId, String seq, String simid, GetTicketCallback callback, Map retMap)
    {
        this.val$gameId = gameId;
        this.val$areaId = areaId;
        this.val$deviceId = deviceId;
        this.val$seq = seq;
        this.val$simid = simid;
        this.val$callback = callback;
        this.val$retMap = retMap;
    }

    public void callback(Map<?, ?> params)
    {
        // Any handshake result other than code "0" ends the flow with -2, without sending a
        // network request.
        if ((null == params) || (null == params.get("code")) || (!"0".equals(params.get("code"))))
        {
            this.val$callback.callback(-2, "获取票据失败", this.val$retMap);
            return;
        }

        // The signature covers the raw values in alphabetical key order, while the sent form
        // URL-encodes them. seq and token are left unencoded in the sent form as well.
        String sign = "appid=" + this.val$gameId + "&areaid=" + this.val$areaId + "&deviceid=" + this.val$deviceId + "&seq=" + this.val$seq + "&simid=" + this.val$simid + "&token=" + Config.TOKEN;
        sign = SignUtil.sign(sign);
        String param = "appid=" + EncoderUtil.encode(this.val$gameId) + "&areaid=" + EncoderUtil.encode(this.val$areaId) + "&deviceid=" + EncoderUtil.encode(this.val$deviceId) + "&seq=" + this.val$seq + "&simid=" + EncoderUtil.encode(this.val$simid) + "&token=" + Config.TOKEN;

        String paramNew = "";
        try {
            // If encryption fails, paramNew stays empty and the request is still sent with an
            // empty cipher.
            paramNew = DESUtil.des3encrypt(param, Config.RANDOM_KEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        GLRequestExecutor.doAsync(new GamePlus$36$1(this, RequestConstant.getTicketUrl() + "?cipher=" + EncoderUtil.encode(paramNew) + "&token=" + Config.TOKEN + "&sign=" + sign));
    }

}
