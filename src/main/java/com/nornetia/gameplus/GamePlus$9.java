/*
 * Continues a payment once a login check has finished. A nonzero result shows the message as a
 * toast and reports -10869607 to the PayCallback. A zero result fills an OrderModel with the app
 * id, area, market channel, extend, order and product ids, the device, SIM and MAC identifiers,
 * and the current token, then starts payment by one of two paths.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.OrderModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.IMEIUtil;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.ToastUtil;

import java.util.HashMap;

final class GamePlus$9
implements GamePlus.Callback
{
final String areaId;
final String extend;
final String orderId;
final String productId;
private final Activity context;
private final PayCallback callback;

GamePlus$9(Activity context, PayCallback callback, String areaId, String extend, String orderId, String productId)
{
this.context = context;
this.callback = callback;
this.areaId = areaId;
this.extend = extend;
this.orderId = orderId;
this.productId = productId;
}

public void callback(int result, String message)
{
if (result != 0)
{
ToastUtil.showMessage(this.context, message);
this.callback.callback(Integer.valueOf("-10869607"), ErrorCodeUtil.getMessageByErrorCode("-10869607", "请先登录！"), new HashMap());
return;
}
OrderModel model = new OrderModel();
model.setAppid(Config.APP_ID);
model.setAreaid(this.areaId);
model.setChannel(ManifestUtil.getMarketCode());
model.setExtend(this.extend);
model.setOrderid(this.orderId);
model.setProductid(this.productId);
model.setDeviceid(IMEIUtil.getDeviceIdAndroidId(this.context));
model.setSimid(IMEIUtil.getSimId(this.context));
model.setMac(IMEIUtil.getMac(this.context));
// Config.TOKEN is read at this point, after the login step has reported success.
model.setToken(Config.TOKEN);

// When Assembly.aliFastPay is set, goAliFastPay is used; otherwise goPayActivity receives the same
// arguments.
if (Assembly.aliFastPay)
{
GamePlus.goAliFastPay(this.context, this.orderId, this.areaId, this.productId, this.extend, this.callback, model);
}
else
{
GamePlus.goPayActivity(this.context, this.orderId, this.areaId, this.productId, this.extend, this.callback, model);
}
}
}
