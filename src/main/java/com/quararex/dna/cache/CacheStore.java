package com.quararex.dna.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The app's key-value store (login state, user info, cookies, cached answers), kept in SharedPreferences. */
public class CacheStore {

    private static CacheStore instance;

    private final Context context;
    private final SharedPreferences prefs;

    private CacheStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("cache_store", Context.MODE_PRIVATE);
    }

    public static synchronized CacheStore getInstance(Context context) {
        if (instance == null) {
            instance = new CacheStore(context.getApplicationContext());
        }
        return instance;
    }

    public String get(String key) {
        return prefs.getString(key, null);
    }

    public String get(String key, String def) {
        return prefs.getString(key, def);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public String getString(String key) {
        return get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public List<String> getStringList(String key) {
        String json = get(key);
        List<String> list = json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {}.getType());
        return list != null ? list : new ArrayList<String>();
    }

    public void putStringList(String key, List<String> list) {
        put(key, list == null ? null : new Gson().toJson(list));
    }

    /** The stored user id under the given key, as text: it names the user's files and folders. */
    public String getUserKey(String key) {
        return String.valueOf(getInt(key));
    }

    /** The cache folder of the user whose id is stored under the given key, ending in a separator. */
    public String getCachePath(String key) {
        File dir = new File(context.getCacheDir(), getUserKey(key));
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
