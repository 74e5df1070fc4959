/*
 * Checks a token-check reply and decides whether a fresh auto-login is needed, using the user id
 * and autokey from the stored login info. A null map, or a reply whose "status" and "login_status"
 * are not both "1", falls back to GamePlus.doAutoLogin. A missing or non-"0" code reports -1, and
 * only an active token reports 0.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.my_checkTokenCallback;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.JsonUtils;

import java.util.Map;

final class GamePlus$8
implements my_checkTokenCallback
{
private final Activity activity;
private final GamePlus.Callback callback;

GamePlus$8(Activity activity, GamePlus.Callback callback)
{
this.activity = activity;
this.callback = callback;
}

public void callback(Map<?, ?> map)
{
LoginInfoModel model = GamePlus.getLoginInfo(this.activity);
String userId = model.getUserid();
String autokey = model.getAutokey();
if (map == null)
{
GamePlus.doAutoLogin(this.activity, userId, autokey, this.callback);
return;
}
if ((map.get("code") == null))
{
this.callback.callback(-1, "网络超时，请稍候再试。");
return;
}
if (!"0".equals(map.get("code")))
{
this.callback.callback(-1, "" + map.get("message"));
return;
}
String str1 = (String)map.get("data");
String status = JsonUtils.getValue(str1, "status");
String login_status = JsonUtils.getValue(str1, "login_status");
// Here the "data" string is read directly as JSON, with no decryption step.
if (("1".equals(status)) && (login_status.equals("1")))
{
this.callback.callback(0, "" + map.get("message"));
return;
}
GamePlus.doAutoLogin(this.activity, userId, autokey, this.callback);
}
}
