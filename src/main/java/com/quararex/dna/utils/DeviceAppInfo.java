/*
 * Reads facts about the running app and device: a channel name from manifest metadata, the package
 * version name, the platform API level and a display version string for it. getChannel reads the
 * APPLICATION_CHANNEL metadata value and passes it through mapChannelName. getSdkVersionName maps
 * the getSdkVersion result through a fixed table. A package-not-found error makes getChannel and
 * getVersionName return null.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class DeviceAppInfo {
    /**
     * Log tag used when getSdkVersion reports an error.
     */
    static final String TAG = DeviceAppInfo.class.getSimpleName();

    /**
     * Returns null when the package is not found, the application has no metadata bundle, or the
     * APPLICATION_CHANNEL key is absent. Otherwise it returns the mapped name.
     */
    public static String getChannel(Context context) {
        String channelName = null;
        try {
            String pkgName = context.getPackageName();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no metadata for the application, hence
            // the guard.
            Bundle metaData = info != null ? info.metaData : null;
            if (null != metaData) {
                channelName = metaData.getString("APPLICATION_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 异常情况下 return null
        }
        // The null check matters because mapChannelName calls equals on its argument and would
        // throw NullPointerException on null.
        return channelName != null ? mapChannelName(channelName) : null;
    }

    public static String getVersionName(Context context) {
        String ver = null;
        try {
            // If the package is not found, a stack trace is printed and null is returned.
            ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return ver;
    }

    public static int getSdkVersion() {
        // -1 is returned only if the read throws the caught exception; otherwise the value is
        // Build.VERSION.SDK_INT.
        int sdkVersion = -1;
        try {
            sdkVersion = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            ToastUtils.log(TAG, e.toString());
        }
        return sdkVersion;
    }

    public static String getSdkVersionName() {
        String sdkVerName = "0.0";
        // Levels without a case, such as 4, 9 and anything above 23, fall to default and give 0.0.
        // For example, level 21 gives 5.0 and level 9 gives 0.0.
        switch (getSdkVersion()) {
            case 1:// Build.VERSION_CODES.BASE
                sdkVerName = "1.0";
                break;
            case 2:// Build.VERSION_CODES.BASE_1_1
                sdkVerName = "1.1";
                break;
            case 3:// Build.VERSION_CODES.CUPCAKE
                sdkVerName = "1.5";
                break;
            case 5:// Build.VERSION_CODES.ECLAIR
                sdkVerName = "1.6";
                break;
            // Levels 6 and 7 both map to 2.1.
            case 6:// Build.VERSION_CODES.ECLAIR_0_1
                sdkVerName = "2.1";
                break;
            case 7:// Build.VERSION_CODES.ECLAIR_MR1
                sdkVerName = "2.1";
                break;
            case 8:// Build.VERSION_CODES.FROYO
                sdkVerName = "2.2";
                break;
            case 10:// Build.VERSION_CODES.GINGERBREAD_MR1
                sdkVerName = "2.3.3";
                break;
            case 11:// Build.VERSION_CODES.HONEYCOMB
                sdkVerName = "3.0";
                break;
            case 12:// Build.VERSION_CODES.HONEYCOMB_MR1
                sdkVerName = "3.1";
                break;
            case 13:// Build.VERSION_CODES.HONEYCOMB_MR2
                sdkVerName = "3.2";
                break;
            case 14:// Build.VERSION_CODES.ICE_CREAM_SANDWICH
                sdkVerName = "4.0";
                break;
            case 15: // Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                sdkVerName = "4.0.3";
                break;
            case 16:// Build.VERSION_CODES.JELLY_BEAN
                sdkVerName = "4.1.2";
                break;
            case 17:// Build.VERSION_CODES.JELLY_BEAN_MR1
                sdkVerName = "4.2.2";
                break;
            case 18:// Build.VERSION_CODES.JELLY_BEAN_MR2
                sdkVerName = "4.3";
                break;
            case 19:// Build.VERSION_CODES.KITKAT
                sdkVerName = "4.4.2";
                break;
            case 20:// Build.VERSION_CODES.KITKAT_WATCH
                sdkVerName = "";
                break;
            case 21:// Build.VERSION_CODES.LOLLIPOP
                sdkVerName = "5.0";
                break;
            case 22:// Build.VERSION_CODES.LOLLIPOP_MR1
                sdkVerName = "5.1";
                break;
            case 23:// Build.VERSION_CODES.M
                sdkVerName = "6.0";
                break;
            default:
                sdkVerName = "0.0";// 未知
                break;
        }
        return sdkVerName;
    }

    /**
     * Compares the name against a fixed list in order, and the first equal entry picks the
     * replacement. A name matching none is returned unchanged. The argument must be non-null,
     * since equals is called on it.
     */
    public static String mapChannelName(String beforeChannelName) {
        String afterChannelName = beforeChannelName;
        if (beforeChannelName.equals("")) {
            afterChannelName = "";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "360";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "wandoujia";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "baidu";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "yingyonghui";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "3Gmenhu";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "jifeng";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "GooglePlay";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "tencent";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "mumayi";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "sdoout";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "suoni";
        } else if (beforeChannelName.equals("")) {
            afterChannelName = "";
        }
        return afterChannelName;
    }

}
