/*
 * Handles the app-configuration reply and keeps a cached copy in shared preferences under
 * gl_initdata. On code "0" it decrypts the clientConfigJson field with the session key, saves it
 * and returns it. Most other outcomes return the cached copy with code 0, so the caller still gets
 * the last saved config when the request fails.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.Map;

import org.json.JSONObject;

class GamePlus$40$1 extends GLPostRequest {

    final GamePlus$40 this$1;

    GamePlus$40$1 (GamePlus$40 outer, String url, String param, String sign) {
        super(url, param, sign);
        this.this$1 = outer;
    }

    protected void onSuccess(Map<?, ?> params) {
        String messageStr = "";
        if ((params == null) || (null == params.get("code")))
        {
            // With no usable reply, a timeout error is reported only when nothing has been cached
            // yet. An empty cache is detected by the "default" fallback value.
            if ((this.this$1.val$callback != null) && SharedPreferencesUtil.getSharedPreferencesValue(this.this$1.val$context, "gl_initdata", "default").equals("default"))
            {
                this.this$1.val$callback.callback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), "");
            }
            else if (this.this$1.val$callback != null)
            {
                this.this$1.val$callback.callback(0, "", SharedPreferencesUtil.getSharedPreferencesValue(this.this$1.val$context, "gl_initdata", ""));
            }
            return;
        }

        if ("0".equals(params.get("code")))
        {
            String dataStr = (String)params.get("data");
            try
            {
                JSONObject jo = new JSONObject(dataStr);
                messageStr = jo.optString("clientConfigJson", "");
                // The cache is written only if parsing and decryption both return without
                // throwing.
                messageStr = DESUtil.des3decrypt(messageStr, Config.RANDOM_KEY);
                SharedPreferencesUtil.setSharedPreferences(this.this$1.val$context, "gl_initdata", messageStr);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // On error the previously cached config is returned, or an empty string if none
                // exists.
                messageStr = SharedPreferencesUtil.getSharedPreferencesValue(this.this$1.val$context, "gl_initdata", "");
            }
            if (this.this$1.val$callback != null)
            {
                this.this$1.val$callback.callback(0, "", messageStr);
            }
        }
        else if (this.this$1.val$callback != null)
        {
            // A non-zero code is still reported as success, with the cached config.
            this.this$1.val$callback.callback(0, "", SharedPreferencesUtil.getSharedPreferencesValue(this.this$1.val$context, "gl_initdata", ""));
        }
    }
    protected void onFailure(Map<?, ?> params) {
        if (this.this$1.val$callback != null)
        {
            this.this$1.val$callback.callback(0, "", SharedPreferencesUtil.getSharedPreferencesValue(this.this$1.val$context, "gl_initdata", ""));
        }
    }

}
