/*
 * Caches the single game entry shown in the service hall as JSON under one CacheStore key.
 * setShowGame serializes it with Gson, and getShowGame parses it back through separate TypeToken
 * subclasses.
 */
package com.nornetia.fo.profile.model;

import android.content.Context;

import com.google.gson.Gson;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseData;

public class ShowGameModel extends BaseData {
    /**
     * Key shared by the read and write paths.
     */
    public static final String KEY_PROFILE_SHOW_GAME = "profile_show_game";

    public int ModuleId;
    public String Title;
    public String Icon;
    public String Package;
    public String Url;
    /**
     * Display flag carried in the cached JSON; the methods here store and return it without
     * checking it.
     */
    public boolean IsShow;

    /**
     * 读取服务大厅展示游戏
     *
     * @param context
     */
    public static ShowGameModel getShowGame(Context context) {
        ShowGameModel game = null;
        CacheStore cacheStore = CacheStore.getInstance(context);

        if (cacheStore == null) {
            return null;
        }
        // A null string means nothing was saved yet; a missing store also gives null.
        String json = cacheStore.getString(KEY_PROFILE_SHOW_GAME);

        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        try {
            // Parse errors are printed and swallowed, so callers get null for missing and corrupt
            // data alike.
            game = gson.fromJson(json, new ShowGameReadType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return game;
    }

    /**
     * 存储服务大厅展示游戏
     *
     * @param context
     * @param game
     */
    public static void setShowGame(Context context, ShowGameModel game) {
        String json = null;
        Gson gson = new Gson();

        try {
            // Writes the whole object over the previous value; a thrown error or absent store
            // leaves the old value in place.
            json = gson.toJson(game, new ShowGameWriteType().getType());
            if (json == null) {
                return;
            }
            CacheStore cacheStore = CacheStore.getInstance(context);
            if (cacheStore != null) {
                cacheStore.putString(KEY_PROFILE_SHOW_GAME, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
