/*
 * Applies a hot-article response to the fragment. It dismisses the loading dialog, caches the raw
 * response when it is the first page, replaces the fragment's articles and timestamp, and then
 * redraws the hot article adapter on every path.
 */
package com.nornetia.fo.community;

import com.google.gson.Gson;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleListResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {
    final CommunityMainFragment fragment;
    final String cacheKey;

    ArticleListResponseListener(CommunityMainFragment fragment, String str) {
        this.fragment = fragment;
        this.cacheKey = str;
    }

    @Override
    public void onResponse(BaseModel<BaseArticleList> model) {
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        if (model != null) {
            if (model.ReturnCode == 0) {
                if (model.ReturnObject != null) {
                    // A timestamp of 0 marks the first page, either at startup or after
                    // pull-to-refresh resets it. Only that page is serialized back to JSON and
                    // stored under cacheKey, where loadArticles and onResult read it back.
                    if (fragment.timestamp == 0) {
                        Gson gson = new Gson();
                        String str = gson.toJson(model).toString();
                        new ArticleCacheTask(fragment.activity, 7, null).execute(new DBArticleCache(cacheKey, str));
                    }
                    // The new list replaces the shown articles instead of extending them, and ts
                    // becomes the ts parameter of the next request.
                    fragment.articles = model.ReturnObject.list;
                    fragment.timestamp = model.ReturnObject.ts;
                }
            } else {
                ToastUtils.showShortToast(fragment.activity, model.Message);
            }
        } else {
            ToastUtils.showShortToast(fragment.activity, fragment.activity.getString(R.string.unknow_error));
        }
        // This runs on every path, so after an error toast the adapter simply redraws the list it
        // already had.
        fragment.hotArticleAdapter.setArticles(fragment.articles);
        fragment.hotArticleAdapter.notifyDataSetChanged();
    }
}
