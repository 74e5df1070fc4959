/*
 * Caches the profile tool menu as a JSON list under one CacheStore key. setToolMenus serializes a
 * list of menu entries with Gson, and getToolMenus parses it back; each direction uses its own
 * TypeToken subclass for the list type. Each entry can hold child entries, so the stored JSON is a
 * tree.
 */
package com.nornetia.fo.profile.model;

import android.content.Context;

import com.google.gson.Gson;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseData;

import java.io.Serializable;
import java.util.List;

public class BaseToolMenu extends BaseData implements Serializable {
    /**
     * Key shared by both methods; changing it leaves menus already stored under the old key
     * unread.
     */
    public static final String KEY_PROFILE_TOOL_MENU = "profile_tool_menu";

    public String MenuId;
    public String ParentId;
    public String Title;
    public String IconUrl;
    public String Url;
    /**
     * Nested entries of the same type, filled recursively by Gson; left null when the JSON has no
     * such field.
     */
    public List<BaseToolMenu> Children;

    /**
     * 读取工具类列表
     *
     * @param context
     */
    public static List<BaseToolMenu> getToolMenus(Context context) {
        CacheStore cacheStore = CacheStore.getInstance(context);
        if (cacheStore == null) {
            return null;
        }
        // Returns null, not an empty list, when there is no store, nothing was saved, or parsing
        // fails; a stored empty array yields an empty list.
        String json = cacheStore.getString(KEY_PROFILE_TOOL_MENU);
        if (json == null) {
            return null;
        }
        List<BaseToolMenu> models = null;
        Gson gson = new Gson();
        try {
            models = gson.fromJson(json, new ToolMenuListReadType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return models;
    }

    /**
     * 存储工具类列表
     *
     * @param context
     */
    public static void setToolMenus(Context context, List<BaseToolMenu> models) {
        Gson gson = new Gson();
        String json = null;
        try {
            // Replaces whatever was cached before; if serialization throws or there is no store,
            // the previous value stays.
            json = gson.toJson(models, new ToolMenuListWriteType().getType());
            if (json == null) {
                return;
            }
            CacheStore cacheStore = CacheStore.getInstance(context);
            if (cacheStore != null) {
                cacheStore.putString(KEY_PROFILE_TOOL_MENU, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
