/*
 * Applies an article-list reply to its ArticleListFragment. A first-page reply (timestamp 0)
 * replaces the list, is saved as JSON to the cache under the section/category/sort key, and
 * scrolls to the top; later pages are appended. The reply's ts becomes the cursor for the next
 * request. An error code or a null reply sets noMoreData and shows a message.
 */
package com.nornetia.fo.community;

import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleListResponseListener2 implements com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {

	final ArticleListFragment owner;
	
	ArticleListResponseListener2(ArticleListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onResponse(BaseModel<BaseArticleList> response) {
		owner.listView.onRefreshComplete();
		if(owner.loadingDialog != null) {
			owner.loadingDialog.dismiss();
		}
		
		// Set before parsing, so the next pull can start whatever this reply contains.
		owner.loadFinished = true;
		// 需要滚动到列表头部标记
		boolean scrollToTop = false;
		// 解析数据
		if(response != null) {
			// 服务器处理成功
			if(response.ReturnCode == 0) {
				if(response.ReturnObject != null) {
					// 第一页数据先清空
					if(owner.timestamp == 0) {
						owner.articles.clear();
						scrollToTop = true;
						
						// 第一页数据成功
						Gson gson = new Gson();
						// The whole BaseModel is serialised so onResult can parse it back with the
						// same generic type. Action 7 only logs once the write succeeds.
						String content = gson.toJson(response);
						// 写入缓存
						String key = "article_list_" + owner.sectionCode + "_" + owner.categoryCode
								+ "_" + owner.sortType;
						new ArticleCacheTask(owner.activity, 
								7, owner).execute(
										new DBArticleCache(key, content));
					}
					// 没有更多数据
					if(response.ReturnObject.list == null || response.ReturnObject.list.size() == 0) {
						// An empty page still updates timestamp below; noMoreData marks the end,
						// but the rows already shown are kept.
						owner.noMoreData = true;
					} else {
						owner.articles.addAll(response.ReturnObject.list);
					}
					// 记录最新的记录时间戳
					owner.timestamp = response.ReturnObject.ts;
				}
			} else {// 其他错误
				owner.noMoreData = true;
				ToastUtils.show(owner.activity, response.Message);
			}
		} else {// 服务器错误
			owner.noMoreData = true;
			ToastUtils.show(owner.activity, owner.activity.getString(R.string.unknow_error));
		}
		// Redrawn on every path, including errors, so the adapter always reflects the current
		// articles list.
		owner.articleAdapter.setArticles(owner.articles);
		owner.articleAdapter.notifyDataSetChanged();
		if(scrollToTop) {
			owner.listView.getRefreshableView().setSelection(0);
		}
	}
	
}
