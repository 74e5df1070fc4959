/*
 * Runs once a handshake has finished. When the handshake map carries the String code "0", it
 * builds a signed, 3DES-encrypted guest login request from the device id and log id captured at
 * construction, and queues it on GLRequestExecutor as a GamePlus$17$1. Any other handshake result
 * is passed unchanged to the guest login callback.
 */
package com.nornetia.gameplus;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$17
  implements my_handshakeCallback
{

  final String deviceid;

  final String logId;

  final my_guestLoginCallback callback;

  GamePlus$17(String deviceid, String logId, my_guestLoginCallback callback)
  {
    this.deviceid = deviceid;
    this.logId = logId;
    this.callback = callback;
  }

  @Override
  public void callback(Map<?, ?> map)
  {
    // Only the String "0" counts as success. A null map, a missing code or an Integer 0 goes to
    // the else branch.
    if (map != null && map.get("code") != null && "0".equals(map.get("code")))
    {
      // the signature covers the plain values, the request body is 3DES-encrypted
      String sign = SignUtil.sign("deviceid=" + deviceid + "&logId=" + logId);
      // The body runs each value through EncoderUtil.encode and puts logId first. The signed
      // string uses raw values in alphabetical key order.
      String params = "logId=" + EncoderUtil.encode(logId) + "&deviceid=" + EncoderUtil.encode(deviceid);
      String encrypted;
      try
      {
        encrypted = DESUtil.des3encrypt(params, Config.RANDOM_KEY);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // If encryption throws, the request is still queued, with an empty body and the signature.
        encrypted = "";
      }
      GLRequestExecutor.doAsync(new GamePlus$17$1(this, RequestConstant.getGuestLoginUrl(), encrypted, sign));
    } else
    {
      callback.callback(map);
    }
  }
}
