/*
 * Turns the reply to a POST request into a (code, message, map) callback carrying a ticket. The
 * triple-DES encrypted "data" field is decrypted with Config.RANDOM_KEY and parsed as JSON, and
 * its "ticket" is returned under the same key with code 0. A parse failure gives -1, a missing map
 * or "data" gives -2, and a failed request gives -1 with the server's "message" when present.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_crossAppTicketCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class GamePlus$47 extends GLPostRequest
{
	private final my_crossAppTicketCallback callback;

	GamePlus$47(String x0, String x1, String x2, my_crossAppTicketCallback callback)
  {
    super(x0, x1, x2);
    this.callback = callback;
  }

  protected void onSuccess(Map<?, ?> map)
  {
    if (this.callback != null)
    {
      if ((map != null) && (map.get("data") != null))
      {
        String str1 = map.get("data").toString();
        String str2 = "";
        try
        {
          str2 = DESUtil.des3decrypt(str1, Config.RANDOM_KEY);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
        try
        {
          Map localMap = new HashMap();
          // getString throws if str2 is not JSON, including the empty string left by a failed
          // decryption, or if it has no "ticket". Either case sends control to the -1 branch with
          // an empty map.
          localMap.put("ticket", new JSONObject(str2).getString("ticket"));
          this.callback.callback(0, "", localMap);
        }
        catch (Exception localException2)
        {
        	this.callback.callback(-1, "获取票据失败", new HashMap());
          localException2.printStackTrace();
        }
      }
      else
      {
    	  this.callback.callback(-2, "网络超时，请稍候再试。", new HashMap());
      }
    }
  }

  protected void onFailure(Map<?, ?> map)
  {
    if (this.callback == null)
      return;
    if (map.get("message") != null)
    {
      this.callback.callback(-1, map.get("message").toString(), new HashMap());
      return;
    }
    this.callback.callback(-1, "获取票据失败", new HashMap());
  }
}
