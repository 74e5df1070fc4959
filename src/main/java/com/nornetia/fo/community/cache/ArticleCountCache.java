/*
 * Stores a map from section code to count as JSON in CacheStore under article_module, the same
 * entry ArticleCacheManager uses. Reads go through loadCountMap or getArticleCount.
 * updateArticleCounts and setArticleCount load the whole map, keep the larger of the stored and
 * new value per section, and write the whole map back, so each call replaces the full stored
 * entry.
 */
package com.nornetia.fo.community.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.quararex.dna.cache.CacheStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于缓存各个板块文章总数和最新刷新数量
 */
public class ArticleCountCache {
    public static final String MODULE_KEY = "article_module";//模块名字

    /**
     * Keys are SectionCode turned into a string. A section already stored with a higher count
     * keeps it; for example, a stored 9 with a new 4 leaves 9. The map is saved even when
     * categories is null.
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
     * A missing section yields 0. pre.intValue() drops any fraction from the stored Double.
     */
    public static int getArticleCount(Context ctx, int sectionCode) {
        Map<String, Double> countMap = loadCountMap(ctx);
        Double pre = countMap.get(sectionCode + "");
        if (pre == null) {
            return 0;
        }
        return pre.intValue();
    }

    /**
     * Same rule as updateArticleCounts for a single section: a count is written only when none is
     * stored or the new one is larger.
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
        CacheStore cache = CacheStore.getInstance(ctx);
        if (cache != null) {
            cache.putString(MODULE_KEY, strCount);
        }
    }

    /**
     * Overwrites the whole stored entry with the given map. Nothing is written when CacheStore
     * returns no instance.
     */
    public static void saveCountMap(Context ctx, Map<String, Double> countMap) {
        Gson gson = new Gson();
        String strCount = gson.toJson(countMap);
        CacheStore cache = CacheStore.getInstance(ctx);
        if (cache != null) {
            cache.putString(MODULE_KEY, strCount);
        }
    }

    /**
     * Keys come back as strings and values as Double, because Gson reads untyped JSON that way.
     * Returns a new empty map when there is no store or no entry.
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
