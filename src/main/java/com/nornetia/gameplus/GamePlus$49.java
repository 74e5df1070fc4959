/*
 * A Handler that reacts only to messages whose what equals GamePlus.needLoopsmsup. For each such
 * message it prints GamePlus.timeCount and fires an asynchronous POST to
 * RequestConstant.getLoopsmsupUrl(). Both success and failure pass the raw response map to
 * GamePlus.callback.
 */
package com.nornetia.gameplus;

import android.os.Handler;
import android.os.Message;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.network.RequestConstant;

import java.util.Map;

final class GamePlus$49 extends Handler
{
  GamePlus$49()
  {
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == GamePlus.needLoopsmsup)
    {
      System.out.println("handleMessage timecount=" + GamePlus.timeCount);
      // GamePlus.postStr and GamePlus.sign are static fields read when the message is handled, so
      // they must be set before the message is sent.
      GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLoopsmsupUrl(), GamePlus.postStr, GamePlus.sign)
      {
        protected void onSuccess(Map<?, ?> map)
        {
          GamePlus.callback.callback(map);
        }

        protected void onFailure(Map<?, ?> map)
        {
          GamePlus.callback.callback(map);
        }
      });
    }
  }
}
