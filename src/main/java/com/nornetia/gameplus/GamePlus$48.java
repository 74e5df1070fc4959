/*
 * Relays a POST reply to a my_reportRoleCallback. On success the "data" field is triple-DES
 * decrypted with Config.RANDOM_KEY and returned, still as a string, under the "data" key with code
 * 0. A decryption error or a failed request reports -1 with a message and an empty map.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_reportRoleCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.DESUtil;

import java.util.HashMap;
import java.util.Map;

final class GamePlus$48 extends GLPostRequest
{
	private final my_reportRoleCallback callback;

	GamePlus$48(String x0, String x1, String x2, my_reportRoleCallback callback)
  {
    super(x0, x1, x2);
    this.callback = callback;
  }

  protected void onSuccess(Map<?, ?> map)
  {
    if (this.callback != null)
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
        // Decryption failure is reported and returns here, so code 0 is only ever sent with a
        // successfully decrypted payload.
        this.callback.callback(-1, "请求数据错误", new HashMap());
        return;
      }
      Map localMap = new HashMap();
      localMap.put("data", str2);
      this.callback.callback(0, "", localMap);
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
