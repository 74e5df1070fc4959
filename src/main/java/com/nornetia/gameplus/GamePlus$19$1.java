/*
 * Processes the reply to the request queued by GamePlus$19 and reports through that object's
 * my_guestUpgradeCallback, always passing the shared retMap. On code "0", the "data" field is
 * 3DES-decrypted with Config.RANDOM_KEY and parsed as JSON. Its "subAccs" array is then stored in
 * retMap under "subAccounts" as a JSON text. Other server codes are forwarded with their "msg". A
 * missing reply yields -10869601 with a message from ErrorCodeUtil, while decryption or parse
 * trouble yields -2.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.Map;

import org.json.JSONObject;

class GamePlus$19$1 extends GLPostRequest
{

    final GamePlus$19 outer;

    GamePlus$19$1(GamePlus$19 outer, String url, String params, String sign)
    {
        super(url, params, sign);
        this.outer = outer;
    }

    @Override
    protected void onSuccess(Map<?, ?> map)
    {
        if (map != null && map.get("code") != null)
        {
            if ("0".equals(map.get("code")))
            {
                String data = (String) map.get("data");
                String json;
                try
                {
                    json = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    // With an empty string here, the JSONObject constructor throws, and the catch
                    // reports -2.
                    json = "";
                }
                try
                {
                    JSONObject jsonobject = new JSONObject(json);
                    if (map != null && map.get("code") != null)
                    {
                        if ("0".equals(map.get("code")))
                        {
                            // getJSONArray throws when "subAccs" is missing or not an array, which
                            // also ends in the -2 report.
                            String subAccounts = jsonobject.getJSONArray("subAccs").toString();
                            // retMap belongs to whoever built GamePlus$19, so the added entry
                            // stays visible to that caller after the callback returns.
                            outer.retMap.put("subAccounts", subAccounts);
                            if (outer.callback != null)
                                outer.callback.callback(0, "", outer.retMap);
                        } else if (outer.callback != null)
                        {
                            outer.callback.callback(Integer.parseInt(map.get("code").toString()), map.get("msg").toString(), outer.retMap);
                        }
                    } else if (outer.callback != null)
                    {
                        // Integer.valueOf turns the text into the int -10869601. ErrorCodeUtil is
                        // asked for that code's message, with a fixed default text as its second
                        // argument.
                        outer.callback.callback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "\u7f51\u7edc\u8d85\u65f6"), outer.retMap);
                    }
                }
                catch (Exception e)
                {
                    // Exceptions thrown by the callback during the code-0 report are caught here
                    // as well, so in that case the callback is called a second time with -2.
                    if (outer.callback != null)
                        outer.callback.callback(-2, "\u83B7\u53D6G\u5BB6\u5B50\u8D26\u53F7\u5217\u8868\u5931\u8D25\u3002", outer.retMap);
                    e.printStackTrace();
                }
            } else if (outer.callback != null)
            {
                // Server codes are passed on as ints, so a non-numeric code or a missing "msg"
                // throws from this line.
                outer.callback.callback(Integer.parseInt(map.get("code").toString()), map.get("msg").toString(), outer.retMap);
            }
        } else if (outer.callback != null)
        {
            outer.callback.callback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "\u7f51\u7edc\u8d85\u65f6"), outer.retMap);
        }
    }

    @Override
    protected void onFailure(Map<?, ?> map)
    {
        // Failure text comes from "msg" here, not "message" as in GamePlus$18$1. Without it, a
        // fixed text is used, always with code -1 and retMap.
        if (outer.callback != null)
            if (map != null && map.get("msg") != null)
                outer.callback.callback(-1, map.get("msg").toString(), outer.retMap);
            else
                outer.callback.callback(-1, "\u83B7\u53D6G\u5BB6\u5B50\u8D26\u53F7\u5217\u8868\u5931\u8D25", outer.retMap);
    }
}
