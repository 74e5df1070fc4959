/*
 * Builds a device identifier string and answers simple device questions. getUniqueId joins the
 * Wi-Fi MAC address, with colons removed, to the telephony device id, or to a fixed marker on an
 * emulator. The MAC is kept in a public static field. It is read first from the wlan0 address file
 * through a shell command and, if that yields nothing, through WifiManager, which may briefly
 * switch Wi-Fi on. Emulator detection matches the model name or a placeholder device id against
 * two small lists.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Locale;

public class DeviceUtils2 {

    public final static String TAG = DeviceUtils2.class.getSimpleName();

    public static String cachedMacAddress = null;

    public static String getUniqueId(Context context) {

        // A null cache means every earlier lookup failed, so both lookups run again on each call
        // until one returns a value; once set, the MAC is reused for the life of the process.
        if (DeviceUtils2.cachedMacAddress == null) {
            // 优先尝试直接读取Wi-Fi地址
            DeviceUtils2.cachedMacAddress = DeviceUtils2.readWlanMacAddress();
        }

        if (DeviceUtils2.cachedMacAddress == null) {
            DeviceUtils2.cachedMacAddress = getWifiMacAddress(context);
        }

        String mac = "";
        if (DeviceUtils2.cachedMacAddress != null) {
            mac = DeviceUtils2.cachedMacAddress.replaceAll(":", "");
        }
        String imei = DeviceUtils2.getImei(context);

        StringBuffer uniqueIdBuff = new StringBuffer();

        uniqueIdBuff.append(mac);

        // The result is the colon-free MAC followed by the device id, or by the fixed marker on an
        // emulator. A null id is appended as the text null, since StringBuffer writes a null
        // String that way, and a missing MAC contributes nothing.
        if (!isEmulator(context)) {
            uniqueIdBuff.append(imei);
        } else {
            uniqueIdBuff.append("simulator");
        }

        return uniqueIdBuff.toString();
    }

    private static ArrayList<String> emulatorModels = new ArrayList<String>();

    static {
        // Compared with the lower-cased model name, so entries must be lower case; matching is
        // exact, not by prefix.
        emulatorModels.add("sdk");
        emulatorModels.add("google_sdk");
        emulatorModels.add("sdk_google");
    }

    private static ArrayList<String> fakeDeviceIds = new ArrayList<String>();
    static {
        fakeDeviceIds.add("000000000000000");
    }

    /**
     * Detects an emulator by its model name or a placeholder device id.
     */
    public static boolean isEmulator(Context context) {
        boolean isEmulator = false;

        String imei = getImei(context);
        String model = getModel();

        isEmulator = model != null ? emulatorModels.contains(model.toLowerCase(Locale.US)) : false;

        // The |= adds the device-id check to the model check, so either match marks an emulator.
        isEmulator |= imei != null ? fakeDeviceIds.contains(imei.toLowerCase(Locale.US)) : false;

        return isEmulator;
    }

    public static String getImei(Context context) {
        String imei = null;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // getDeviceId needs the phone-state permission; without it the platform throws a
            // SecurityException, which nothing here catches.
            imei = tm.getDeviceId();
        }

        return imei;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * get wlan mac address by reading system files
     */
    public static String readWlanMacAddress() {
        String mac = null;
        InputStreamReader ir = null;
        String line = "";
        LineNumberReader input = null;
        Process process = null;

        try {

            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            ir = new InputStreamReader(process.getInputStream());
            input = new LineNumberReader(ir);

            // Keeps only the first line of output, trimmed; no output leaves null.
            while (null != (line = input.readLine())) {
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                // Runs whether or not reading succeeded, so a started process is ended on every
                // path.
                process.destroy();
            }
        }

        return mac;
    }

    public static String getWifiMacAddress(Context context) {
        // Wifi Mac
        String strWifiMac = null;
        WifiManager wifiMan = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiMan != null) {
            try {
                WifiInfo wifiInfo = wifiMan.getConnectionInfo();
                if (wifiInfo != null) {
                    strWifiMac = wifiInfo.getMacAddress();
                }

            } catch (Exception e) {

            }

            // Reached when the first read gave null or threw. If Wi-Fi was neither on nor turning
            // on, it is enabled for a second read and switched off again in finally; a radio that
            // was already on is left alone. Failures in the second read are swallowed and leave
            // null.
            if (strWifiMac == null) {
                // If it wasn't enabled WIFI, it's try to open it for getting MacAddress and close again.
                boolean isClose = false;
                int wifiStat = wifiMan.getWifiState();
                if (wifiStat == WifiManager.WIFI_STATE_ENABLING || wifiStat == WifiManager.WIFI_STATE_ENABLED) {

                } else {
                    isClose = true;
                    wifiMan.setWifiEnabled(true);
                }

                try {
                    strWifiMac = wifiMan.getConnectionInfo().getMacAddress();
                } catch (Exception e) {

                } finally {
                    if (isClose) {
                        wifiMan.setWifiEnabled(false);
                    }
                }
            }

        }

        return strWifiMac;
    }
}
