package com.nornetia.gameplus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Receives the reply broadcast that CheckGPlusAPPInstalled requests and passes its result code,
 * message, ticket and phone number to the shared callback, reading and clearing that class's
 * static state.
 */
final class TicketReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A null intent or action is reported as -100 at once, and the receiver stays registered;
		// the callback must be non-null here since it is called without a check.
		if (intent == null) {
			if (CheckGPlusAPPInstalled.mProgressDialog != null) {
				Util.removeProgress(CheckGPlusAPPInstalled.mProgressDialog);
			}
			// 如果接收到异常信息返回-100
			CheckGPlusAPPInstalled.mycallback.callback(-100,"","","");
			return;
		}
		String action = intent.getAction();
		if (action == null) {
			if (CheckGPlusAPPInstalled.mProgressDialog != null) {
				Util.removeProgress(CheckGPlusAPPInstalled.mProgressDialog);
			}

			// 接收到异常信息-100
			CheckGPlusAPPInstalled.mycallback.callback(-100,"","","");
			return;
		}
		// Broadcasts with other actions are ignored.
		if (action.equals(CheckGPlusAPPInstalled.mReceiverPhoneTicketAction)) {
			// Set first so the pending timeout sees the reply and reports nothing.
			CheckGPlusAPPInstalled.isReceived = true;
			// These defaults stand when there are no extras; with extras, a missing returnCode
			// reads as 0 and missing strings as null.
			int returnCode = -1;
			String returnMsg = "";
			String ticket = "";
			String phoneNum = "";
			try {
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					returnCode = bundle.getInt("returnCode");
					returnMsg = bundle.getString("returnMsg");
					ticket = bundle.getString("ticket");
					phoneNum = bundle.getString("phoneNum");

				}
			} catch (Exception e) {
				Log.e(CheckGPlusAPPInstalled.TAG, "try get param exception: ", e);
			}

			if (CheckGPlusAPPInstalled.mycallback != null) {
				CheckGPlusAPPInstalled.mycallback.callback(returnCode, returnMsg, ticket, phoneNum);
			}
			// Cleared so a later timeout or repeated reply cannot call the caller again.
			CheckGPlusAPPInstalled.mycallback = null;
			// 移除进度条
			if (CheckGPlusAPPInstalled.mProgressDialog != null) {
				Util.removeProgress(CheckGPlusAPPInstalled.mProgressDialog);
			}
			// 销毁本receiver
			try {
				context.unregisterReceiver(CheckGPlusAPPInstalled.mReceiver);
			} catch (Exception e) {
				Log.e(CheckGPlusAPPInstalled.TAG, "unregister receiver mReceiver exception: ", e);
			}

			// Logs the code, message and phone number; the ticket is not logged.
			Log.i(CheckGPlusAPPInstalled.TAG, "returnCode: " + returnCode + "\n returnMsg: " + returnMsg
					+ "\n phoneNum: " + phoneNum);
		}
	}

}
