/*
 * Turns an auto-login response map into a GamePlus.Callback result. A missing map or code, a
 * non-"0" code, an unbindable payload, or a model whose result is "1" each report -1 with a
 * message. Otherwise the decrypted LoginInfoModel receives the stored phone number, is saved as
 * the login info, and code 0 is reported.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.my_autoLoginCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.Map;

final class GamePlus$7
implements my_autoLoginCallback
{
private final Activity activity;
private final GamePlus.Callback callback;

GamePlus$7(GamePlus.Callback callback, Activity activity)
{
this.callback = callback;
this.activity = activity;
}

public void callback(Map<?, ?> map)
{
if ((map == null) || (map.get("code") == null))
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
String str2 = "";
try
{
str2 = DESUtil.des3decrypt(str1, Config.RANDOM_KEY);
}
catch (Exception localException)
{
localException.printStackTrace();
}
LoginInfoModel model = (LoginInfoModel)JsonUtils.bindData(str2, LoginInfoModel.class);
if (model == null)
{
this.callback.callback(-1, "响应数据错误");
return;
}
if ("1".equals(model.getResult()))
{
this.callback.callback(-1, "" + model.getMessage());
return;
}
// The phone is read from the shared-preferences key "gl_phone", defaulting to empty, and is set
// before setLoginInfo so the saved model includes it.
model.setPhone(SharedPreferencesUtil.getSharedPreferencesValue(this.activity, "gl_phone", ""));

GamePlus.setLoginInfo(this.activity, model);

this.callback.callback(0, "自动登录成功");
}
}
