package com.nornetia.gameplus.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The device facts sent when the device is activated.
 */
public class PhoneInfoUtil {
	public static Map<String, String> getInfo(Context context) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("model", Build.MODEL);
		info.put("systemVersion", Build.VERSION.RELEASE);
		info.put("deviceId", IMEIUtil.getDeviceIdAndroidId(context));
		info.put("mac", IMEIUtil.getMac(context));
		String imsi = "";
		try {
			imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (Exception e) {
		}
		info.put("imsi", imsi == null ? "" : imsi);
		return info;
	}

	public static Map<String, String> getInfo(Activity activity) {
		return getInfo((Context) activity);
	}

	public static String getInfoJson(Context context) {
		return new JSONObject(getInfo(context)).toString();
	}
}
