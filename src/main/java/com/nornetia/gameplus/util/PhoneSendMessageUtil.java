package com.nornetia.gameplus.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

/**
 * Sends the login text to the platform's SMS centre; the dialog hears SENT_SMS_ACTION.
 */
public class PhoneSendMessageUtil {
	public static final int TYPE_UNKNOWN = 0;
	public static final int TYPE_MOBILE = 1;
	public static final int TYPE_UNICOM = 2;
	public static final int TYPE_TELECOM = 3;

	public static void sendSimMessage(Activity activity, String smsCenter, String text) {
		PendingIntent sent = PendingIntent.getBroadcast(activity, 0, new Intent("SENT_SMS_ACTION"),
				PendingIntent.FLAG_IMMUTABLE);
		PendingIntent delivered = PendingIntent.getBroadcast(activity, 0, new Intent("DELIVERED_SMS_ACTION"),
				PendingIntent.FLAG_IMMUTABLE);
		SmsManager.getDefault().sendTextMessage(smsCenter, null, text, sent, delivered);
	}

	/** The carrier of the SIM, by its operator code. */
	public static int checkgPhoneType(Activity activity) {
		String op = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if (op == null) {
			return TYPE_UNKNOWN;
		}
		if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
			return TYPE_MOBILE;
		}
		if (op.equals("46001") || op.equals("46006")) {
			return TYPE_UNICOM;
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return TYPE_TELECOM;
		}
		return TYPE_UNKNOWN;
	}
}
