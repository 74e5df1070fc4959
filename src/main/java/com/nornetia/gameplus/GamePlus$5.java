/*
 * Acts on the result passed to a my_handshakeCallback before logging out. A missing or non-"0"
 * code logs out locally at once. Otherwise it builds a signed, URL-encoded, triple-DES encrypted
 * body from the game area, autokey and user id and posts it to the logout URL. The local logout
 * then runs whether that request succeeds or fails, so every path ends in GamePlus.dolocalLogout
 * with the same activity and callback.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.Map;

final class GamePlus$5
implements my_handshakeCallback
{
private final Activity activity;
private final LogoutCallback callback;
private final String autokey;
private final String userId;

GamePlus$5(String autokey, String userId, Activity activity, LogoutCallback callback)
{
this.autokey = autokey;
this.userId = userId;
this.activity = activity;
this.callback = callback;
}

public void callback(Map<?, ?> codeDataMap)
{
// The code must equal the string "0"; a null map, a missing code or any other value skips the
// server request.
if ((codeDataMap == null) || (codeDataMap.get("code") == null) || (!"0".equals(codeDataMap.get("code"))))
{
GamePlus.dolocalLogout(this.activity, this.callback);
return;
}
String areaValue = GamePlus.my_getGameArea();
// The signature covers the raw values, while the body below encodes each value before encryption.
// Both use the same key order: area, autokey, user_id.
String sign = SignUtil.sign(new StringBuilder("area=").append(areaValue).append(
"&autokey=").append(this.autokey).append(
"&user_id=").append(this.userId).toString());
String loStr = new StringBuilder("area=").append(EncoderUtil.encode(areaValue)).append(
"&autokey=").append(EncoderUtil.encode(this.autokey)).append(
"&user_id=").append(EncoderUtil.encode(this.userId)).toString();
String postStr = "";
try
{
postStr = DESUtil.des3encrypt(loStr, Config.RANDOM_KEY);
}
catch (Exception localException)
{
localException.printStackTrace();
}

GLRequestExecutor.doAsync(new GLPostRequest(RequestConstant.getLogoutUrl(), postStr, sign)
{
protected void onSuccess(Map<?, ?> response)
{
GamePlus.dolocalLogout(activity, callback);
}

protected void onFailure(Map<?, ?> response)
{
GamePlus.dolocalLogout(activity, callback);
}
});
}
}
