/*
 * Applies one page of the user's article timeline to the personal dynamic screen. It ends the
 * loading UI, appends new articles to the activity's shared list and stores the response timestamp
 * as the cursor for the next page. Server errors are shown as toasts. The adapter is rebound on
 * any non-null response, and an empty-state header is shown or removed to match the adapter count.
 */
package com.nornetia.fo.dynamic;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ArticleListResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {

    final FoPersonalDynamicActivity activity;

    ArticleListResponseListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<BaseArticleList> response) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        activity.canLoadMore = true;
        @SuppressWarnings("unchecked")
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) activity.pullToZoomListView
                .getPullRootView();
        pullToRefreshListView.onRefreshComplete();

        if (response != null) {
            if (response.ReturnCode == 0) {
                if (response.ReturnObject != null) {
                    // The returned ts becomes the next page cursor even when the page holds no
                    // articles.
                    activity.lastTimestamp = response.ReturnObject.ts;
                    // A null or empty list appends nothing, so an empty page leaves the
                    // accumulated articles unchanged.
                    if (response.ReturnObject.list != null
                            && response.ReturnObject.list.size() != 0) {
                        activity.articles.addAll(response.ReturnObject.list);
                    }
                }
            } else {
                ToastUtils.show(activity.activity, response.Message);
            }
            activity.adapter.setArticles(activity.articles);
            activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(activity.activity, activity.activity.getString(R.string.unknow_error));
        }

        if (activity.adapter.getCount() <= 0) {
            // Removing before adding keeps the empty view from being attached twice when several
            // empty responses arrive in a row.
            pullToRefreshListView.getRefreshableView().removeHeaderView(activity.emptyView);
            pullToRefreshListView.getRefreshableView().addHeaderView(activity.emptyView);
        } else {
            pullToRefreshListView.getRefreshableView().removeHeaderView(activity.emptyView);
        }
    }

}
