/*
 * Runs after the login check that comes before a payment. A nonzero code shows the message as a
 * toast and reports failure to the pay callback. Zero builds an OrderModel from the captured
 * arguments, config values and device identifiers, then hands it to one of two payment routes. The
 * route is chosen from the static Assembly.aliFastPay flag, read when the callback fires.
 */
package com.nornetia.gameplus;

import android.app.Activity;

import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.model.OrderModel;
import com.nornetia.gameplus.util.ErrorCodeUtil;

import java.util.HashMap;

final class GamePlus$10 implements com.nornetia.gameplus.GamePlus.Callback
{
    final String _areaId;
    final PayCallback _callback;
    final Activity _context;
    final String _extend;
    final String _itemname;
    final String _money;
    final String _orderid;

	GamePlus$10(final Activity context1, final PayCallback callback1, final String areaid, final String extend1, final String orderid,
            final String itemname, final String money)
    {
		super();
		_context=context1;
		_callback=callback1;
		_areaId=areaid;
		_extend=extend1;
		_orderid=orderid;
		_itemname=itemname;
		_money=money;
    }

	public void callback(int i, String s)
    {
		// Any nonzero code counts as not logged in, not only one specific code. The pay callback
		// gets -10869607, the looked-up message (default "请先登录！") and an empty map.
		if (i != 0)  //登录失败
        {
			com.nornetia.gameplus.util.ToastUtil.showMessage(_context, s);
			_callback.callback(-10869607, ErrorCodeUtil.getMessageByErrorCode("-10869607", "请先登录！"), new HashMap<String, String>());
        }
        else
        {
			OrderModel ordermodel = new OrderModel();
			ordermodel.setAppid(com.nornetia.gameplus.config.Config.APP_ID);
			ordermodel.setAreaid(_areaId);
			ordermodel.setChannel(com.nornetia.gameplus.util.ManifestUtil.getMarketCode());
			ordermodel.setExtend(_extend);
			ordermodel.setOrderid(_orderid);
			// Every order built here has product id "0" and order type "1". Both pay routes below
			// also receive an empty string as their product-id argument.
			ordermodel.setProductid("0");
			ordermodel.setOrderType("1");
			ordermodel.setItemname(_itemname);
			ordermodel.setMoney(_money);
			ordermodel.setDeviceid(com.nornetia.gameplus.util.IMEIUtil.getDeviceIdAndroidId(_context));
			ordermodel.setSimid(com.nornetia.gameplus.util.IMEIUtil.getSimId(_context));
			ordermodel.setMac(com.nornetia.gameplus.util.IMEIUtil.getMac(_context));
			ordermodel.setToken(com.nornetia.gameplus.config.Config.TOKEN);
            // The flag is read at this moment, so changing Assembly.aliFastPay between calls
            // switches the route for later payments.
            if (com.nornetia.gameplus.config.Assembly.aliFastPay)
            {
				GamePlus.goAliFastPay(_context, _orderid, _areaId, "", _extend, _callback, ordermodel);
            }
            else
            {
				GamePlus.goPayActivity(_context, _orderid, _areaId, "", _extend, _callback, ordermodel);
            }
        }
    }
}
