/*
 * Static helpers around the app's default SharedPreferences, manifest meta-data, comma-separated
 * tags, typed resource arrays and list sizing. The preference helpers form pairs that share keys:
 * setBind and hasBind use bind_flag, saveFrontiaIds and its three getters use the frontia keys,
 * setLogText and getLogText use log_text; every write uses commit, which writes synchronously and
 * blocks the caller. Getters return an empty string for a key never written. setGridViewHeight and
 * setListViewHeight measure adapter rows and fix the view's layout height to their sum plus
 * spacing, so the view needs its adapter and layout params already set.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类用于封装一些常用的静态方法和常量
 */
public class PushUtils {

    public static final String RESPONSE_METHOD = "method";

    public static final String RESPONSE_CONTENT = "content";

    public static final String RESPONSE_ERRCODE = "errcode";

    protected static final String ACCESS_TOKEN = "access_token";

    protected static final String LOGIN_ACTION = "com.baidu.pushdemo.action.LOGIN";

    public static final String RESPONSE_ACTION = "bccsclient.action.RESPONSE";

    public static final String UPDATE_ACTION = "com.baiud.pushdemo.action.MESSAGE";

    public static final String SHOW_MSG_ACTION = "bccsclient.action.SHOW_MESSAGE";

    public static final String EXTRA_MESSAGE = "message";

    public static final String TAG = "MainActivity";

    /**
     * Public mutable static text shared by any caller in the process, starting empty; it is not
     * stored in preferences.
     */
    public static String cachedText = "";

    /**
     * 用share preference来实现是否绑定的开关
     * 
     * @param ctx
     * @return
     */
    public static boolean hasBind(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Any value other than ok, compared ignoring case, counts as unbound, including the not
        // written by setBind(false) and a missing key.
        String flag = sp.getString("bind_flag", "");
        if ("ok".equalsIgnoreCase(flag)) {
            return true;
        }
        return false;
    }

    public static void setBind(Context ctx, boolean flag) {
        String flagStr = "not";
        if (flag) {
            flagStr = "ok";
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("bind_flag", flagStr);
        // commit returns whether the write succeeded, which is ignored here.
        editor.commit();
    }

    public static void saveFrontiaIds(Context ctx, String appId, String userId, String channelId) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("frontia_app_id", appId);
        editor.putString("frontia_user_id", userId);
        editor.putString("frontia_channel_id", channelId);
        editor.commit();
    }

    public static String getFrontiaAppId(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString("frontia_app_id", "");
    }

    public static String getFrontiaUserId(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString("frontia_user_id", "");
    }

    public static String getFrontiaChannelId(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString("frontia_channel_id", "");
    }

    public static String getMetaValue(Context ctx, String metaKey) {
        Bundle metaData = null;
        String apiKey = null;
        // A null context or key returns null before touching the PackageManager.
        if (ctx == null || metaKey == null) {
            return null;
        }
        try {
            // Reads this package's manifest meta-data; a missing key, an absent meta-data block or
            // a non-string value each give null, and NameNotFoundException is swallowed the same
            // way.
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != ai) {
                metaData = ai.metaData;
            }
            if (null != metaData) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return apiKey;
    }

    public static List<String> getTagsList(String originalText) {
        // Null and empty input return null rather than an empty list.
        if (originalText == null || originalText.equals("")) {
            return null;
        }
        List<String> tags = new ArrayList<String>();
        int indexOfComma = originalText.indexOf(',');
        String tag;
        // Splits on every comma without trimming: "a, b,,c" gives "a", " b", "" and "c", and a
        // trailing comma adds a final empty tag.
        while (indexOfComma != -1) {
            tag = originalText.substring(0, indexOfComma);
            tags.add(tag);

            originalText = originalText.substring(indexOfComma + 1);
            indexOfComma = originalText.indexOf(',');
        }

        tags.add(originalText);
        return tags;
    }

    // get the cached log text
    public static String getLogText(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sp.getString("log_text", "");
    }

    // cache the log text
    public static void setLogText(Context ctx, String text) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("log_text", text);
        editor.commit();
    }

    public static int[] getResourceIds(int arrayId, Context ctx) {
        int[] resourceIds = null;

        // Each entry resolves to its resource id, with 0 for an entry that is not a resource
        // reference.
        TypedArray ta = ctx.getResources().obtainTypedArray(arrayId);
        if (ta != null) {
            int len = ta.length();
            resourceIds = new int[len];
            for (int i = 0; i < len; i++) {
                resourceIds[i] = ta.getResourceId(i, 0);
            }

            // The TypedArray must not be used after recycle, so all ids are copied out first.
            ta.recycle();
        }

        return resourceIds;
    }

    /**
     * Measures one view per row and adds the vertical spacing between rows. For 5 items, 2
     * columns, rows of 100 and spacing 10: (5 + 2 - 1) / 2 = 3 rows, so 300 + 10 * 2 = 320. A columns
     * value of 0 throws ArithmeticException.
     */
    public static void setGridViewHeight(GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Runs once per row, (count + columns - 1) / columns times, taking item i's height as the
        // height of row i.
        for (int i = 0; i < (adapter.getCount() + columns - 1) / columns; i++) {
            View listItem = adapter.getView(i, null, gridView);
            if (listItem != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
                // with no width constraint.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // 5 is kept only when getVerticalSpacing is absent on the running platform and throws
        // NoSuchMethodError.
        int paddingHeight = 5;
        try {
            paddingHeight = gridView.getVerticalSpacing();
        } catch (NoSuchMethodError e) {
            // keep the default spacing when the method is unavailable
        }
        // Spacing is added once between each pair of rows, rows - 1 times.
        params.height = totalHeight + paddingHeight * ((gridView.getCount() + columns - 1) / columns - 1);
        gridView.setLayoutParams(params);
    }

    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            if (listItem != null) {
                // Same unconstrained measure as for the grid, one item per list row.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows: 3 rows of 50 with a divider of 2 give 150 + 2 * 2 = 154.
        int paddingHeight = listView.getDividerHeight() * (listView.getCount() - 1);
        params.height = totalHeight + paddingHeight;
        listView.setLayoutParams(params);
    }
}
