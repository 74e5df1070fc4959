/*
 * Handles the ticket reply to the request sent by GamePlus$36. It checks the outer code, decrypts
 * the data field with the session key Config.RANDOM_KEY, then checks the inner code. On success it
 * stores the ticket in the shared retMap and reports code 0. Failures go to the same callback with
 * the same retMap: the server's code and msg where present, -10869601 for a missing code, -2 for a
 * decrypt or parse error, and -1 for a transport failure.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequest;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.Map;

import org.json.JSONObject;

class GamePlus$36$1 extends GLRequest {

    final GamePlus$36 this$1;

    GamePlus$36$1 (GamePlus$36 outer, String url) {
        super(url);
        this.this$1 = outer;
    }

    protected void onSuccess(Map<?, ?> params)
    {
        // A null map or a missing code is treated as a timeout. The message comes from the
        // error-code table, with a fixed fallback text.
        if (params == null || null == params.get("code")) {
            if (null != this.this$1.val$callback) {
                this.this$1.val$callback.callback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), this.this$1.val$retMap);
            }
            return;
        }

        if ("0".equals(params.get("code"))) {
            String data = (String)params.get("data");

            // If decryption throws, r stays empty. new JSONObject("") then throws, and the catch
            // below reports -2.
            String r = "";
            try {
                r = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                JSONObject jo = new JSONObject(r);
                if (jo.isNull("code")) {
                    if (null != this.this$1.val$callback) {
                        this.this$1.val$callback.callback(-10869601, ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), this.this$1.val$retMap);
                    }
                    return;
                }

                // The inner data is itself a JSON string holding the ticket. A missing ticket
                // throws and falls into the -2 branch.
                if ("0".equals(jo.get("code").toString())) {
                    String dataStr = jo.get("data").toString();
                    JSONObject tk = new JSONObject(dataStr);
                    String ticket = tk.get("ticket").toString();
                    this.this$1.val$retMap.put("ticket", ticket);

                    if (null != this.this$1.val$callback) {
                        this.this$1.val$callback.callback(0, "", this.this$1.val$retMap);
                    }
                } else {
                    if (null != this.this$1.val$callback) {
                        // A non-numeric inner code makes parseInt throw, which also lands in the
                        // -2 catch.
                        this.this$1.val$callback.callback(Integer.parseInt(jo.get("code").toString()), jo.get("msg").toString(), this.this$1.val$retMap);
                    }
                }

            } catch (Exception e) {
                if (null != this.this$1.val$callback) {
                    this.this$1.val$callback.callback(-2, "获取票据失败。", this.this$1.val$retMap);
                }
                e.printStackTrace();
            }
        } else {
            if (null != this.this$1.val$callback) {
                // For a non-zero outer code, the server's code and msg are passed through
                // unchanged.
                this.this$1.val$callback.callback(Integer.parseInt(params.get("code").toString()), params.get("msg").toString(), this.this$1.val$retMap);
            }
        }
    }

    protected void onFailure(Map<?, ?> params) {
        if (null != this.this$1.val$callback) {
            if (params != null && null != params.get("msg")) {
                this.this$1.val$callback.callback(-1,	params.get("msg").toString(), this.this$1.val$retMap);
            } else {
                this.this$1.val$callback.callback(-1,	"获取票据失败", this.this$1.val$retMap);
            }
        }
    }

}
