package com.nornetia.gameplus.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers. What the platform forbids apps to read (IMEI, SIM serial) comes back "".
 */
public class IMEIUtil {
	public static String getAndroidId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** The IMEI (when readable) and the Android id, joined by '_'. */
	public static String getDeviceIdAndroidId(Context context) {
		String imei = "";
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
		}
		return (imei == null ? "" : imei) + "_" + getAndroidId(context);
	}

	public static String getSimId(Context context) {
		try {
			String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMac(Context context) {
		try {
			String mac = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}
}
