/*
 * Processes the reply to the request queued by GamePlus$20 and reports to that object's
 * my_guestUpgradeCallback. On code "0", the "data" field is 3DES-decrypted with Config.RANDOM_KEY
 * and parsed as JSON. Seven string fields are then copied into the caller's dataMap, and 0 is
 * reported with that map. Other server codes are forwarded with their "msg". A missing reply, bad
 * data and transport failures produce -2 or -1 with fixed texts in new empty maps.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GamePlus$20$1 extends GLPostRequest
{

    final GamePlus$20 outer;

    GamePlus$20$1(GamePlus$20 outer, String url, String params, String sign)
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
                    // An empty string here makes the JSONObject constructor throw, so the catch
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
                            // All seven fields are read before any is stored. A missing key
                            // therefore throws with dataMap still untouched, and the catch reports
                            // -2.
                            String userid = jsonobject.getString("userid");
                            String ticket = jsonobject.getString("ticket");
                            String autokey = jsonobject.getString("autokey");
                            String activation = jsonobject.getString("activation");
                            String registered = jsonobject.getString("registered");
                            String smsGuid = jsonobject.getString("smsGuid");
                            String tip = jsonobject.getString("tip");
                            outer.dataMap.put("userid", userid);
                            outer.dataMap.put("ticket", ticket);
                            outer.dataMap.put("autokey", autokey);
                            outer.dataMap.put("activation", activation);
                            outer.dataMap.put("registered", registered);
                            outer.dataMap.put("smsGuid", smsGuid);
                            outer.dataMap.put("tip", tip);
                            // The success report hands back the caller's own dataMap, so the
                            // caller keeps the copied fields after the callback.
                            outer.callback.callback(0, "", outer.dataMap);
                        } else if ("76".equals(map.get("code")))
                        {
                            outer.callback.callback(76, "", outer.dataMap);
                        } else if ("77".equals(map.get("code")))
                        {
                            outer.callback.callback(77, "\u6E38\u620F\u65B9\u5347\u7EA7\u5931\u8D25\u3002", new HashMap<>());
                        }
                    } else
                    {
                        outer.callback.callback(-2, "\u7F51\u7EDC\u8D85\u65f6\uff0c\u8BF7\u7A0D\u5019\u518D\u8BD5\u3002", new HashMap<>());
                    }
                }
                catch (Exception e)
                {
                    // This also catches exceptions thrown by the callback during the code-0
                    // report, and then calls the callback again with -2.
                    outer.callback.callback(-2, "\u6E38\u5BA2\u7ED1\u5B9AG\u5BB6\u8D26\u53F7\u5931\u8D25\u3002", new HashMap<>());
                    e.printStackTrace();
                }
            } else if (outer.callback != null)
            {
                // Every non-"0" code arrives here, 76 and 77 included, and is passed on as an int
                // with the server's "msg". A non-numeric code or a missing "msg" throws.
                outer.callback.callback(Integer.parseInt(map.get("code").toString()), map.get("msg").toString(), new HashMap<>());
            }
        } else if (outer.callback != null)
        {
            // A null reply map, or one without "code", is reported as -2.
            outer.callback.callback(-2, "\u7F51\u7EDC\u8D85\u65f6\uff0c\u8BF7\u7A0D\u5019\u518D\u8BD5\u3002", new HashMap<>());
        }
    }

    @Override
    protected void onFailure(Map<?, ?> map)
    {
        // Failure text comes from "message". Without it a fixed text is used, always with code -1
        // and a new map.
        if (outer.callback != null)
            if (map != null && map.get("message") != null)
                outer.callback.callback(-1, map.get("message").toString(), new HashMap<>());
            else
                outer.callback.callback(-1, "\u6E38\u5BA2\u7ED1\u5B9AG\u5BB6\u8D26\u53F7\u5931\u8D25", new HashMap<>());
    }
}
