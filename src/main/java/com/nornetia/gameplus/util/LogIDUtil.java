package com.nornetia.gameplus.util;

import android.content.Context;

import java.util.UUID;

/**
 * A per-install log id, kept in the SDK's preferences until reset.
 */
public class LogIDUtil {
	public static String sID = "";

	public static String id(Context context) {
		sID = SharedPreferencesUtil.getSharedPreferencesValue(context, "gl_logid", "");
		if (sID.length() == 0) {
			resetLogID(context);
		}
		return sID;
	}

	public static void resetLogID(Context context) {
		sID = UUID.randomUUID().toString().replace("-", "");
		SharedPreferencesUtil.setSharedPreferences(context, "gl_logid", sID);
	}
}
