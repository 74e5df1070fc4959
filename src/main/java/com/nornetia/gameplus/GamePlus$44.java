/*
 * Posts the extended-app list request. It decrypts the reply's data field with the session key
 * Config.RANDOM_KEY and binds the JSON into an ExtendAppModel for the optional callback. On
 * failure the callback receives null.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_extendAppListCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.ExtendAppModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

/**
 * 附加应用列表
 */
final class GamePlus$44 extends GLPostRequest {
    final my_extendAppListCallback val$callback;

    GamePlus$44(String url, String param, String sign, my_extendAppListCallback callback)
    {
        super(url, param, sign);
        this.val$callback = callback;
    }

    protected void onSuccess(Map<?, ?> params) {
        String dataStr = params.get("data").toString();
        String r = "";
        try {
            r = DESUtil.des3decrypt(dataStr, Config.RANDOM_KEY);
            LogDebugger.debug(GamePlus.TAG, "response dataStr === " + r);
        } catch (Exception e) {
            e.printStackTrace();
            // A decrypt error leaves r empty, and that empty string is still passed to bindData.
            r = "";
        }
        if(this.val$callback != null) {
            ExtendAppModel model = JsonUtils.bindData(r, ExtendAppModel.class);
            val$callback.callback(model);

        }
    }

    protected void onFailure(Map<?, ?> params) {
        if(this.val$callback != null) {
            // null tells the callback that no list was received.
            val$callback.callback(null);
        }
    }

}
