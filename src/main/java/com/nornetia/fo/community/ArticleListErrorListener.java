/*
 * Handles a failed hot-article request. It always dismisses the fragment's loading dialog, and on
 * a timeout it falls back to the cached page stored under the same cache key the request used.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.quararex.dna.main.BaseFragment;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class ArticleListErrorListener implements ErrorCallback {
    final CommunityMainFragment fragment;
    final String cacheKey;

    ArticleListErrorListener(CommunityMainFragment fragment, String str) {
        this.fragment = fragment;
        this.cacheKey = str;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        if (fragment.loadingDialog != null)
            fragment.loadingDialog.dismiss();
        if (error instanceof com.android.volley.TimeoutError) {
            ToastUtils.logDebug(BaseFragment.pageName, "获取帖子超时，读取缓存2");
            // The cache is read only while timestamp is still 0, so only when nothing has loaded
            // yet; other errors leave the current list as it is.
            if (fragment.timestamp == 0)
                new ArticleCacheTask(fragment.activity, 6, fragment).execute(cacheKey);
        }
    }
}
