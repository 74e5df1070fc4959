/*
 * Keeps two short recent-search lists per logged-in user in CacheStore, one for people and one for
 * articles. Each method reads the current user id from the cache, builds the list's key from it,
 * reads the stored list and writes back the result. Additions put the new term first, drop
 * duplicates and keep at most MAX_SIZE entries.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Context;

import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    public static final String PEOPLE_HISTORY_KEY = "_search_people_history";
    public static final String ARTICLE_HISTORY_KEY = "_search_article_history";
    /**
     * The cap is applied only when adding; remove and clear write back whatever remains.
     */
    public static final int MAX_SIZE = 4;

    public static List<String> getArticleHistory(Context ctx) {
        CacheStore cs = CacheStore.getInstance(ctx);
        // The key is the user id followed by the suffix, so user 42 reads
        // "42_search_article_history" and each account on one device keeps its own history.
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + ARTICLE_HISTORY_KEY);

        // A missing list becomes an empty one, so callers never get null.
        if (keys == null)
            return new ArrayList<String>();

        return keys;
    }

    public static List<String> getPeopleHistory(Context ctx) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + PEOPLE_HISTORY_KEY);

        if (keys == null)
            return new ArrayList<String>();

        return keys;
    }

    public static void addArticleHistory(Context ctx, String key) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + ARTICLE_HISTORY_KEY);

        if (keys == null)
            keys = new ArrayList<String>();

        // The term is inserted at index 0 before deduplication, so a repeated term moves to the
        // front instead of keeping its old place.
        keys.add(0, key);

        List<String> tmpKeys = new ArrayList<String>();
        // Copies in order, skipping terms already copied, until four are kept. Adding c to
        // [a,b,c,d] gives [c,a,b,c,d] and then [c,a,b,d]; adding e gives [e,a,b,c], dropping d.
        for (int i = 0; i < keys.size() && tmpKeys.size() < MAX_SIZE; i++) {
            if (!tmpKeys.contains(keys.get(i)))
                tmpKeys.add(keys.get(i));
        }
        cs.putStringList(userId + ARTICLE_HISTORY_KEY, tmpKeys);
    }

    /**
     * Same steps as addArticleHistory, applied to the people key.
     */
    public static void addPeopleHistory(Context ctx, String key) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + PEOPLE_HISTORY_KEY);

        if (keys == null)
            keys = new ArrayList<String>();

        keys.add(0, key);

        List<String> tmpKeys = new ArrayList<String>();
        for (int i = 0; i < keys.size() && tmpKeys.size() < MAX_SIZE; i++) {
            if (!tmpKeys.contains(keys.get(i)))
                tmpKeys.add(keys.get(i));
        }
        cs.putStringList(userId + PEOPLE_HISTORY_KEY, tmpKeys);
    }

    public static void removeArticleHistory(Context ctx, String key) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + ARTICLE_HISTORY_KEY);

        if (keys == null)
            keys = new ArrayList<String>();

        // remove(Object) drops only the first equal entry and leaves the list unchanged when the
        // term is absent; the list is written back either way.
        keys.remove(key);

        cs.putStringList(userId + ARTICLE_HISTORY_KEY, keys);
    }

    public static void removePeopleHistory(Context ctx, String key) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + PEOPLE_HISTORY_KEY);

        if (keys == null)
            keys = new ArrayList<String>();

        keys.remove(key);

        cs.putStringList(userId + PEOPLE_HISTORY_KEY, keys);
    }

    public static void clearArticleHistory(Context ctx) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + ARTICLE_HISTORY_KEY);

        if (keys == null)
            keys = new ArrayList<String>();

        // Writes an empty list under the key rather than removing the key.
        keys.clear();

        cs.putStringList(userId + ARTICLE_HISTORY_KEY, keys);
    }

    public static void clearPeopleHistory(Context ctx) {
        CacheStore cs = CacheStore.getInstance(ctx);
        long userId = cs.getInt(LoginUtils.USER_ID_KEY);
        List<String> keys = cs.getStringList(userId + PEOPLE_HISTORY_KEY);

        if (keys == null)
            keys = new ArrayList<String>();

        keys.clear();

        cs.putStringList(userId + PEOPLE_HISTORY_KEY, keys);
    }
}
