/*
 * Holds a timestamp and counts per section, serialised whole to JSON by
 * ArticleCacheManager.saveArticleCache.
 */
package com.nornetia.fo.community.model;

import java.util.HashMap;

/**
 * 用于缓存文章总数和最新刷新数量
 */
public class ArticleCacheData {
    public long timestamp;
    public HashMap<String, Integer> sectionCounts;//版块的标识 code : num
}
