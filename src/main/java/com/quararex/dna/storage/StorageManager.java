package com.quararex.dna.storage;

import android.content.Context;

import com.quararex.dna.cache.CacheStore;

/** Per-user folders of the app. */
public class StorageManager {

    private final Context context;

    private StorageManager(Context context) {
        this.context = context;
    }

    public static StorageManager getInstance(Context context) {
        return new StorageManager(context.getApplicationContext());
    }

    public String getUserDir(String key) {
        return CacheStore.getInstance(context).getCachePath(key);
    }
}
