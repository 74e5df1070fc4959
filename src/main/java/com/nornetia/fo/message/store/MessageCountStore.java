package com.nornetia.fo.message.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/** Unread counts by module id (or user id), one map per key, kept in the app's preferences. */
public class MessageCountStore {
    private static final String PREFS = "message_count";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized Map<String, Integer> getCounts(Context context, String key) {
        String json = prefs(context).getString(key, null);
        return json == null ? null
                : new Gson().<HashMap<String, Integer>>fromJson(json, new TypeToken<HashMap<String, Integer>>() {
                }.getType());
    }

    public static synchronized void saveCount(Context context, String key, HashMap<String, Integer> counts) {
        prefs(context).edit().putString(key, new Gson().toJson(counts)).commit();
    }

    public static int getCount(Context context, String key, String id) {
        Map<String, Integer> counts = getCounts(context, key);
        Integer count = counts == null ? null : counts.get(id);
        return count == null ? 0 : count;
    }

    public static synchronized void setCount(Context context, String key, String id, int count) {
        Map<String, Integer> counts = getCounts(context, key);
        HashMap<String, Integer> map = counts == null ? new HashMap<String, Integer>() : new HashMap<String, Integer>(counts);
        map.put(id, count);
        saveCount(context, key, map);
    }
}
