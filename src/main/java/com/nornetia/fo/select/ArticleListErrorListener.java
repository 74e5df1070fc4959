/*
 * Error callback for an ArticleListFragment's list request. It leaves the fragment idle and
 * showing what it already has. When the very first load times out, it asks ArticleCacheTask
 * (action 6) to read the cached list, with the fragment as the result listener.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.quararex.dna.main.BaseFragment;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

/**
 * 
 * 文章列表请求失败
 */
class ArticleListErrorListener implements ErrorCallback {

	final ArticleListFragment owner;

    ArticleListErrorListener(ArticleListFragment owner) {
		this.owner = owner;
	}

	/**
	 * Every error ends the refresh and re-binds the items already held. Only a com.android.volley.TimeoutError error
	 * reads the cache.
	 */
	@Override
	public void onError(com.android.volley.VolleyError error) {
        owner.articleList.onRefreshComplete();
        owner.idle = true;
        owner.adapter.setArticles(owner.articles);
        owner.adapter.notifyDataSetChanged();
        if (error instanceof com.android.volley.TimeoutError) {
            ToastUtils.show(BaseFragment.pageName, "获取帖子超时，读取缓存2");
            if (owner.timestamp == 0) {//首次加载
                // The key matches the one ArticleListListener writes: section, category and sort
                // type joined by underscores.
                String key = "article_list_" + owner.sectionCode + "_" + owner.categoryCode + "_" + owner.sortType;
                new ArticleCacheTask(owner.activity, 6, owner).execute(key);
            }
        }
	}
}
