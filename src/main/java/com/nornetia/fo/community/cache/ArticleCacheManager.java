/*
 * Keeps counts for each section as one JSON map in CacheStore under article_module, and hands
 * whole ArticleCacheData snapshots to ArticleCacheTask to save or look up under the same module
 * name. Counts are read with loadCountMap, raised by updateArticleCounts or setArticleCount (each
 * keeps the larger of the stored and new value), and written back as a whole map. getArticleCount
 * reads through ArticleCountCache, whose key string is identical, so both classes share one stored
 * entry.
 */
package com.nornetia.fo.community.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.nornetia.fo.community.model.ArticleCacheData;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.quararex.dna.cache.CacheStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleCacheManager {
    /**
     * Same string as ArticleCountCache.MODULE_KEY. getArticleCount reads through that class, so
     * changing only one key would make reads and writes use different entries.
     */
    public static final String MODULE_KEY = "article_module";//模块名字

    /**
     * Merges each category's NewArticleCount into the stored map, keyed by SectionCode as a
     * string, and then saves the whole map once. For example, stored {"12":5.0} and a category
     * with code 12 and count 3 stays 5.0, while a count of 7 becomes 7.0. A null list still
     * rewrites the map unchanged.
     */
    public static void updateArticleCounts(Context ctx, List<BaseArticleCategory> categories) {
        Map<String, Double> countMap = loadCountMap(ctx);
        if (countMap == null) countMap = new HashMap<String, Double>();

        if (categories != null) {
            for (BaseArticleCategory category : categories) {
                int count = category.NewArticleCount;
                Double pre = null;
                try {
                    pre = countMap.get(category.SectionCode + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pre == null || count > pre.intValue()) {
                    countMap.put(category.SectionCode + "", Double.valueOf(count));
                }
            }
        }
        saveCountMap(ctx, countMap);
    }

    /**
     * Reads through ArticleCountCache.loadCountMap, which never returns null. A section with no
     * entry gives 0, and a stored 3.0 gives 3.
     */
    public static int getArticleCount(Context ctx, int sectionCode) {
        Map<String, Double> countMap = ArticleCountCache.loadCountMap(ctx);
        Double pre = countMap.get(sectionCode + "");
        if (pre == null) {
            return 0;
        }
        return pre.intValue();
    }

    /**
     * Applies the keep-the-larger rule to one section, then writes the map out with the same JSON
     * steps as saveCountMap.
     */
    public static void setArticleCount(Context ctx, int sectionCode, int count) {
        Map<String, Double> countMap = loadCountMap(ctx);
        if (countMap == null) countMap = new HashMap<String, Double>();
        Double pre = null;
        try {
            pre = countMap.get(sectionCode + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pre == null || count > pre.intValue()) {
            countMap.put(sectionCode + "", Double.valueOf(count));
        }

        Gson gson = new Gson();
        String strCount = gson.toJson(countMap);
        // When CacheStore gives no instance the write is skipped and the previously stored JSON
        // stays.
        CacheStore cache = CacheStore.getInstance(ctx);
        if (cache != null) {
            cache.putString(MODULE_KEY, strCount);
        }
    }

    public static void resetArticleCount(Context ctx, int sectionCode, int count) {
    }

    public static void saveCountMap(Context ctx, Map<String, Double> countMap) {
        Gson gson = new Gson();
        String strCount = gson.toJson(countMap);
        CacheStore cache = CacheStore.getInstance(ctx);
        if (cache != null) {
            cache.putString(MODULE_KEY, strCount);
        }
    }

    /**
     * Serialises the snapshot to JSON and wraps it in a DBArticleCache under MODULE_KEY for
     * ArticleCacheTask. The outcome reaches the caller only through the listener, not a return
     * value.
     */
    public static void saveArticleCache(Context ctx, ArticleCacheData cacheData, ArticleCacheTask.ResultListener listener) {
        Gson gson = new Gson();
        String json = gson.toJson(cacheData);
        DBArticleCache cache = new DBArticleCache(MODULE_KEY, json);
        //8：保存缓存
        new ArticleCacheTask(ctx, 8, listener).execute(cache);
    }

    /**
     * The stored snapshot, if any, is delivered to the listener by the task rather than returned.
     */
    public static void loadArticleCache(Context ctx, ArticleCacheTask.ResultListener listener) {
        //9：按模块名字查询缓存
        new ArticleCacheTask(ctx, 9, listener).execute(MODULE_KEY);
    }

    /**
     * Gson reads untyped JSON numbers into a Map as Double, which is why counts are held as Double
     * everywhere here. No store, no entry or a JSON null all give a new empty HashMap, so callers
     * never see null.
     */
    public static Map<String, Double> loadCountMap(Context ctx) {
        Gson gson = new Gson();
        Map<String, Double> m = null;
        CacheStore cache = CacheStore.getInstance(ctx);
        if (cache != null) {
            String strCount = cache.getString(MODULE_KEY);
            if (strCount != null) {
                m = gson.fromJson(strCount, Map.class);
            }
        }

        if (m == null) {
            return new HashMap<String, Double>();
        }
        return m;
    }

}
