/*
 * Saves and restores one draft AttachmentInfo per kind, article or reply, as JSON text in
 * CacheStore under a fixed key. Each save overwrites the earlier draft of that kind. Each load
 * returns null when the store is unavailable or the key holds no value.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Context;

import com.google.gson.Gson;
import com.nornetia.fo.dynamic.model.AttachmentInfo;
import com.quararex.dna.cache.CacheStore;

/**
 * 动态本地存储
 */
public class DynamicHistoryStore {

	/** 动态/文章字段 */
	public static final String ARTICLE_HISTORY_KEY = "article_history";

	/** 动态/文章回复字段 */
	public static final String REPLY_HISTORY_KEY = "reply_history";

	/**
	 * Serializes with a new Gson on each call; when CacheStore.getInstance returns null the draft
	 * is dropped without error.
	 */
	public static void saveArticleHistory(Context context, AttachmentInfo info) {
		Gson gson = new Gson();
		String json = gson.toJson(info);
		CacheStore store = CacheStore.getInstance(context);
		if (store != null) {
			store.putString(ARTICLE_HISTORY_KEY, json);
		}
	}

	public static AttachmentInfo loadArticleHistory(Context context) {
		Gson gson = new Gson();
		CacheStore store = CacheStore.getInstance(context);
		AttachmentInfo article = null;
		if (store != null) {
			String json = store.getString(ARTICLE_HISTORY_KEY);
			if (json != null) {
				// A stored string that is not valid JSON makes Gson throw rather than return null.
				article = gson.fromJson(json, AttachmentInfo.class);
			}
		}
		return article;
	}

	/**
	 * 评论动态
	 */
	public static void saveReplyHistory(Context context, AttachmentInfo info) {
		Gson gson = new Gson();
		String json = gson.toJson(info);
		CacheStore store = CacheStore.getInstance(context);
		if (store != null) {
			store.putString(REPLY_HISTORY_KEY, json);
		}
	}

	/**
	 * 读取评论动态
	 */
	public static AttachmentInfo loadReplyHistory(Context context) {
		// Same steps as loadArticleHistory but reads REPLY_HISTORY_KEY, so article and reply
		// drafts never overwrite each other.
		Gson gson = new Gson();

		CacheStore store = CacheStore.getInstance(context);
		AttachmentInfo article = null;
		if (store != null) {
			String json = store.getString(REPLY_HISTORY_KEY);
			if (json != null) {
				article = gson.fromJson(json, AttachmentInfo.class);
			}
		}
		return article;
	}
}
