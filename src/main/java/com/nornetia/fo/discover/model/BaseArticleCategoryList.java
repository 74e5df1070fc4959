/*
 * Wraps a versioned list of article categories and caches it as JSON in CacheStore under a key
 * chosen by the caller. setArticleCategoryList serialises with Gson and, for the two category
 * keys, also records the write time under a matching timestamp key. getArticleCategoryList reads
 * the string back and parses it. Both methods catch every exception and print its stack trace, so
 * failures never reach the caller.
 */
package com.nornetia.fo.discover.model;

import android.content.Context;

import com.google.gson.Gson;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseData;

import java.util.List;

public class BaseArticleCategoryList extends BaseData{
	
	/**
	 * Timestamp keys, written with System.currentTimeMillis() when KEY_ARTICLE_CATEGORY or
	 * KEY_TREASURE_ARTICLE_CATEGORY is cached; a list stored under KEY_COMMUNITY_MODULE gets no
	 * timestamp.
	 */
	public static final String LAST_UPDATE_BASE_PLATE_KEY = "LAST_UPDATE_BASE_ARTICLE_CATEGORY_KEY";
	public static final String LAST_UPDATE_TREASURE_PLATE_KEY = "LAST_UPDATE_TREASURE_ARTICLE_CATEGORY_KEY";
	public static final String KEY_ARTICLE_CATEGORY = "BASE_ARTICLE_CATEGORY";
	public static final String KEY_COMMUNITY_MODULE = "COMMUNITY_MODULE";
	public static final String KEY_TREASURE_ARTICLE_CATEGORY = "TREASURE_ARTICLE_CATEGORY";
	
	public int Version;
	public List<BaseArticleCategory> Categories;
	
	/**
	 * 缓存板块
	 * @param context
	 * @param type
	 * @param articleCategoryList
	 */
	public static void setArticleCategoryList(Context context, String type, BaseArticleCategoryList articleCategoryList){
        try {
			String articleCategoryString = toJsonString(articleCategoryList);
			// Gson writes a null list as the text null, so in practice this check only skips an
			// empty string.
			if(articleCategoryString!=null && !"".equals(articleCategoryString)){
				CacheStore baseDataCacheStore = CacheStore.getInstance(context);
				if(baseDataCacheStore!=null){
					baseDataCacheStore.putString(type,articleCategoryString);
					// The timestamp is written after the data, so it is only set once a list has
					// been stored under that key.
					if(KEY_ARTICLE_CATEGORY.equals(type)){
						baseDataCacheStore.putLong(LAST_UPDATE_BASE_PLATE_KEY, System.currentTimeMillis());
					}else if(KEY_TREASURE_ARTICLE_CATEGORY.equals(type)){
						baseDataCacheStore.putLong(LAST_UPDATE_TREASURE_PLATE_KEY, System.currentTimeMillis());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 序列化
	 * @param articleCategoryList
	 * @return
	 */
	public static String toJsonString(BaseArticleCategoryList articleCategoryList){
		return new Gson().toJson(articleCategoryList);
	}
	
	/**
	 * 从缓存读取并反序列化
	 * @param context
	 * @param keyName
	 * @return
	 */
	public static BaseArticleCategoryList getArticleCategoryList(Context context, String keyName){
		try {
			CacheStore baseDataCacheStore = CacheStore.getInstance(context);
			if(baseDataCacheStore!=null){
				String articleCategoryListString = baseDataCacheStore.getString(keyName);
				// A missing key gives null here and the method returns null; malformed JSON throws
				// and also ends in the final return null.
				if(articleCategoryListString!=null){
					return new Gson().fromJson(articleCategoryListString, BaseArticleCategoryList.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
