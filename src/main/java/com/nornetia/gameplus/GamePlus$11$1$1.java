/*
 * Runs the payment SDK's PayTask off the UI thread and routes its result. doInBackground blocks in
 * PayTask.pay with the order string held by the enclosing Runnable. onPostExecute runs on the UI
 * thread, reads the result status and picks one of three outcomes.
 */
package com.nornetia.gameplus;

import android.os.AsyncTask;

import com.alipay.sdk.app.PayTask;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.quararex.gsk.PayResult;

import java.util.HashMap;

class GamePlus$11$1$1 extends AsyncTask<String, Integer, String> {
	final GamePlus$11$1 outer;

	GamePlus$11$1$1(GamePlus$11$1 outer1) {
		super();
		outer = outer1;
	}

	@Override
	protected String doInBackground(String... params) {
		PayTask alipay = new PayTask(
				outer.outer._context);
		return alipay.pay(outer.orderInfo);
	}

	@Override
	protected void onPostExecute(String result) {
		LogDebugger.println("Pay result order_id:" + outer.order_id
				+ " result:" + result);

		PayResult payResult = new PayResult(result);
		String resultStatus = payResult.getResultStatus();

		// Status "9000" does not finish the payment here. It starts GamePlus.checkOrderStatus with
		// the SDK order id, and GamePlus$11$1$1$1 reports the final result.
		if (resultStatus.equals("9000")) {
			GamePlus.checkOrderStatus(outer.outer._context,
					outer.order_id, Assembly.isPortrait,
					new GamePlus$11$1$1$1(this));
		} else if (resultStatus.equals("6001")) {
			// Status "6001" shows the exit-game alert with the original order details instead of
			// calling the pay callback. Every other status reports -10869604.
			GamePlus.showExitGameAlert(
					outer.outer._context,
					outer.outer._gameOrderId,
					outer.outer._areaId,
					outer.outer._productId,
					outer.outer._extend,
					outer.outer._callback,
					outer.outer.mordermodel);
		} else {
			outer.outer._callback.callback(
					Integer.valueOf("-10869604"),
					ErrorCodeUtil.getMessageByErrorCode(
							"-10869604", "支付失败"),
					new HashMap<String, String>());
		}
	}
}
