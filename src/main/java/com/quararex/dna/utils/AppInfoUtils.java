/*
 * Reads this app's manifest meta-data, package version and the platform SDK level, and turns them
 * into strings. getMetaData and getChannel each fetch the ApplicationInfo with GET_META_DATA and
 * read its metaData bundle. getChannel then passes the raw channel code through mapChannelCode,
 * which translates known codes to short names. getAndroidVersionName builds on getSdkVersion.
 * Lookup failures are swallowed and come back as null, -1 or a fallback label rather than as
 * exceptions.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class AppInfoUtils {
    static final String TAG = AppInfoUtils.class.getSimpleName();

    /**
     * Returns null when the package lookup fails or the app has no meta-data bundle. Otherwise
     * String.valueOf converts whatever value is stored, so numeric meta-data comes back as its
     * decimal text, and a missing key comes back as the four-letter string "null" rather than
     * null.
     */
    public static String getMetaData(Context context, String key) {
        String ret = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (null != ai) {
                bundle = ai.metaData;
            }
            if (null != bundle) {
                ret = String.valueOf(bundle.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ret;
    }

    public static String getChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = null;
            if (null != ai) {
                bundle = ai.metaData;
            }
            if (null != bundle) {
                // Bundle.getString yields null when the entry is absent or is not stored as a
                // String, so a channel declared with a purely numeric value also leads to a null
                // result.
                channel = bundle.getString("APPLICATION_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // mapChannelCode calls equals on its argument, so a missing channel entry returns null
        // here without being mapped.
        if (null == channel) {
            return null;
        }
        return mapChannelCode(channel);
    }

    /**
     * Flags 0 requests only the basic PackageInfo. On lookup failure the stack trace is printed
     * and null is returned.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Parses the string form of the SDK level instead of reading an int field. If it cannot be
     * parsed, the error is logged through ToastUtils and -1 is returned.
     */
    public static int getSdkVersion() {
        int ver = -1;
        try {
            ver = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            ToastUtils.log(TAG, e.toString());
        }

        return ver;
    }

    /**
     * Maps an SDK level to a display label. Levels with no case, such as 4, 9, anything above 19,
     * or the -1 failure value from getSdkVersion, all return "unknowVersion".
     */
    public static String getAndroidVersionName() {
        String ver = "";
        int sdkVer = getSdkVersion();
        switch (sdkVer) {
        case 1:
            ver = "original";
            break;
        case 2:
            ver = "1.1";
            break;
        case 3:
            ver = "1.5";
            break;
        case 5:
            ver = "1.6";
            break;
        case 6:
            ver = "Android 2.1";
            break;
        case 7:
            ver = "Android 2.1";
            break;
        case 8:
            ver = "Android 2.2";
            break;
        case 10:
            ver = "Android 2.3.3";
            break;
        case 11:
            ver = "Android 3.0";
            break;
        case 12:
            ver = "Android 3.1";
            break;
        case 13:
            ver = "Android 3.2";
            break;
        case 14:
            ver = "Android 4.0";
            break;
        case 15:
            ver = "Android 4.0.3";
            break;
        case 16:
            ver = "Android 4.1.2";
            break;
        case 17:
            ver = "Android 4.2.2";
            break;
        case 18:
            ver = "Android 4.3";
            break;
        case 19:
            ver = "Android 4.4.2";
            break;
        default:
            ver = "unknowVersion";
        }
        return ver;
    }

    /**
     * Calls equals on the argument, so a null code throws NullPointerException. Matching is exact
     * and case-sensitive; for example "GG000" becomes "sdoout", while a code with no branch, such
     * as "GG9999", is returned unchanged.
     */
    public static String mapChannelCode(String origCode) {
        // 下面翻译渠道
        String channel = origCode;
        if(channel.equals("GG1037"))
            channel = "sdo";
        else if(channel.equals("GG1038"))// 应用商店 -- 360手机助手
            channel = "360";
        else if(channel.equals("GG1039"))// 应用商店 -- 1V1 91手机助手
            channel = "91zhushou";
        else if(channel.equals("GG1040"))// 应用商店 -- 1V1 豌豆荚
            channel = "wandoujia";
        else if(channel.equals("GG1041"))// 应用商店 -- 百度
            channel = "baidu";
        else if(channel.equals("GG1042"))// 应用商店 -- 91市场
            channel = "91shichang";
        else if(channel.equals("GG1048"))// 应用商店 -- 小米
            channel = "xiaomi";
        else if(channel.equals("GG1049"))// 应用商店 -- 腾讯应用宝
            channel = "tencent";
        else if(channel.equals("GG1050"))// 应用商店 -- 木蚂蚁
            channel = "mumayi";
        else if(channel.equals("DNA0001"))// 应用商店 -- 华为
            channel = "huawei";
        else if(channel.equals("DNA0002"))// 应用商店 -- PP助手
            channel = "ppzhushou";
        else if(channel.equals("GG1043"))// 应用商店 -- UC
            channel = "uc";
        else if(channel.equals("GG1044"))// 应用商店 -- 应用汇
            channel = "yingyonghui";
        else if(channel.equals("GG1045"))// 应用商店 -- 3G门户
            channel = "3Gmenhu";
        else if(channel.equals("GG1046"))// 应用商店 -- 机锋
            channel = "jifeng";
        else if(channel.equals("GG1047"))// 应用商店 -- GooglePlay
            channel = "GooglePlay";
        else if(channel.equals("GG1051"))
            channel = "nduo";
        else if(channel.equals("GG000"))
            channel = "sdoout";
        else if(channel.equals("GG1117"))
            channel = "suoni";
        else if(channel.equals("GG1116"))// 应用商店 -- 安智
            channel = "anzhi";
        
        return channel;
    }
}
