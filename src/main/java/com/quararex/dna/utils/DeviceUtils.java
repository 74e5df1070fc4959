/*
 * Exposes device facts such as the Wi-Fi MAC address, OS version, model and external storage
 * state, and checks this app's process state. The three process checks each scan
 * ActivityManager.getRunningAppProcesses for a process whose name equals the package name. They
 * differ in which importance level counts as a match and whether scanning stops at the first
 * match.
 */
package com.quararex.dna.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;

import java.util.List;

public class DeviceUtils {
    static final String TAG = DeviceUtils.class.getName();

    public static String getMacAddress2(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * Get Device SDK Version.
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Decides on the first process whose name matches the package. Only IMPORTANCE_BACKGROUND
     * gives true; any other importance, such as a visible or service level, gives false. No
     * matching process also gives false.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    ToastUtils.log(TAG, "\u540e\u53f0" + appProcess.processName);
                    return true;
                } else {
                    ToastUtils.log(TAG, "\u524d\u53f0" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }
    
    /**
     * Unlike isAppInBackground, keeps scanning past matching processes and returns true only for a
     * match at IMPORTANCE_FOREGROUND.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                ToastUtils.log(TAG, "\u524d\u53f0" + appProcess.processName);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Any importance level counts here. Matching is exact, so a process whose name adds a suffix
     * after the package name is not counted.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


}
