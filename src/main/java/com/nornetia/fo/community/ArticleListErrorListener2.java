/*
 * Error callback for the article-list request. It stops the refresh spinner, sets loadFinished so
 * further loads may start, and redraws the articles already held. A timeout on the first page
 * falls back to the local cache.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.quararex.dna.main.BaseFragment;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class ArticleListErrorListener2 implements ErrorCallback {
	
	final ArticleListFragment owner;
	
	ArticleListErrorListener2(ArticleListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onError(com.android.volley.VolleyError error) {
		owner.listView.onRefreshComplete();
		owner.loadFinished = true;
		owner.articleAdapter.setArticles(owner.articles);
		owner.articleAdapter.notifyDataSetChanged();
		// 超时则读取缓存
		if(error instanceof com.android.volley.TimeoutError) {
			ToastUtils.log(BaseFragment.pageName, "获取帖子超时，读取缓存2");
			if(owner.timestamp == 0) {
				// This is the same key that ArticleListResponseListener2 writes. Action 6 sends
				// the cached page back to the fragment's onResult.
				String key = "article_list_" + owner.sectionCode + "_" + owner.categoryCode
						+ "_" + owner.sortType;
				new ArticleCacheTask(owner.activity, 
						6, owner).execute(key);
			}
		}
	}
	
}
