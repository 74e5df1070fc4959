/*
 * Handles the reply to a POST request whose result is an ExtendAccsModel. On success the
 * response's "data" field is triple-DES decrypted with Config.RANDOM_KEY, logged, bound from JSON
 * and handed to the callback. On failure the callback receives null.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.callback.my_extendAccsCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.ExtendAccsModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

final class GamePlus$45 extends GLPostRequest
{
	/**
	 * May be null; both onSuccess and onFailure check it before delivering anything.
	 */
	private final my_extendAccsCallback callback;

	GamePlus$45(String x0, String x1, String x2, my_extendAccsCallback callback)
  {
    super(x0, x1, x2);
    this.callback = callback;
  }

  protected void onSuccess(Map<?, ?> map)
  {
    String str1 = map.get("data").toString();
    String str2 = "";
    try
    {
      // If decryption throws, the exception is only printed, so str2 keeps its empty initial value
      // and that empty string is what gets bound below.
      str2 = DESUtil.des3decrypt(str1, Config.RANDOM_KEY);
      LogDebugger.debug(GamePlus.TAG, "response dataStr === " + str2);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    if (this.callback != null)
    {
      ExtendAccsModel model = (ExtendAccsModel)JsonUtils.bindData(str2, ExtendAccsModel.class);
      this.callback.callback(model);
    }
  }

  protected void onFailure(Map<?, ?> map)
  {
    if (this.callback != null)
      this.callback.callback(null);
  }
}
