/*
 * Runs after a handshake to fetch the app configuration. On a successful handshake it signs and
 * 3DES-encrypts the device id. It then puts the cipher, the channel code and the error-code
 * version into the configuration URL, whose reply GamePlus$40$1 handles. The session key in
 * Config.RANDOM_KEY and the gl_initdata cache are shared by both classes.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

/**
 * 获取应用配置
 */
final class GamePlus$40 implements my_handshakeCallback {
    final Activity val$context;
    final String val$channelCode;
    final ConfigurationCallback val$callback;

    GamePlus$40(Activity activity, String channelCode, ConfigurationCallback callback)
    {
        this.val$context = activity;
        this.val$channelCode = channelCode;
        this.val$callback = callback;
    }

    public void callback(Map<?, ?> params) {
        if ((params == null) || (null == params.get("code")) || (!"0".equals(params.get("code"))))
        {
            // A failed handshake skips the request and returns the cached config as success, or an
            // empty string if none is cached.
            if (this.val$callback != null)
            {
                this.val$callback.callback(0, "", SharedPreferencesUtil.getSharedPreferencesValue(this.val$context, "gl_initdata", ""));
            }
            return;
        }
        String param = "deviceid=" + GamePlus.getDeviceId(this.val$context);
        String sign = SignUtil.sign(param);
        String paramNew = "";
        try {
            // If encryption fails, the request still goes out with an empty cipher, and the
            // server's reply decides the outcome.
            paramNew = DESUtil.des3encrypt(param, Config.RANDOM_KEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        GLRequestExecutor.doAsync(new GamePlus$40$1(this, RequestConstant.getAppConfigurationUrl(paramNew, this.val$channelCode, GamePlus.getErrorCodeVersion(this.val$context)), "", sign));
    }

}
