/*
 * Success callback for an ArticleListFragment's list request. It ends the refresh, hides the
 * loading dialog and marks the fragment idle. It then merges the returned page into owner.articles
 * and rebinds the adapter. A first page (timestamp 0) replaces the list, is saved as JSON through
 * ArticleCacheTask action 7, and scrolls the list back to the top.
 */
package com.nornetia.fo.select;

import android.widget.ListView;

import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

/**
 * 
 * 文章列表换取成功
 */
class ArticleListListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {

	final ArticleListFragment owner;

    ArticleListListener(ArticleListFragment fragment) {
		owner = fragment;
    }

    @Override
    public void onResponse(BaseModel<BaseArticleList> response) {
        owner.articleList.onRefreshComplete();
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        owner.idle = true;
        // Records whether this response replaced the list, so the scroll reset at the end happens
        // only then.
        boolean clearExisting = false;
        if (response != null) {// 服务端返回的结果
            // A nonzero code sets refreshing and shows the server message, but the held articles
            // are still rebound below.
            if (response.ReturnCode != 0) {
                owner.refreshing = true;
                ToastUtils.show(owner.activity, response.Message);
            } else {
                if (response.ReturnObject != null) {
                    if (owner.timestamp == 0) {//重新加载列表，清除原有数据，更新缓存
                        owner.articles.clear();
                        clearExisting = true;
                        Gson gson = new Gson();
                        String data = gson.toJson(response);
                        // Same key format that ArticleListErrorListener reads on a timeout, so the
                        // JSON saved here is what that fallback loads.
                        String key = "article_list_" + owner.sectionCode + "_" + owner.categoryCode + "_" + owner.sortType;
                        new ArticleCacheTask(owner.activity, 7, owner).execute(new DBArticleCache(key, data));
                    }
                    if (null == response.ReturnObject.list || response.ReturnObject
                            .list.size() == 0) {//list用于加载更多，list为空时，禁止下拉加载
                        // An empty or missing page adds nothing but still sets refreshing, as do
                        // the failure branches.
                        owner.refreshing = true;
                    } else {
                        owner.articles.addAll(response.ReturnObject.list);
                    }
                    // After this, timestamp is no longer 0 unless the server sends 0, so the next
                    // response appends instead of clearing.
                    owner.timestamp = response.ReturnObject.ts;
                }
            }
        } else {
            owner.refreshing = true;
            ToastUtils.show(owner.activity, owner.activity.getString(
                    R.string.unknow_error));
        }
        owner.adapter.setArticles(owner.articles);
        owner.adapter.notifyDataSetChanged();
        // Only a replaced list jumps back to the first row; an appended page keeps the scroll
        // position.
        if (clearExisting) {
            ((ListView)owner.articleList.getRefreshableView()).setSelection
                    (0);
        }
    }
}
