/*
 * Handles a failed article-list request for the personal dynamic screen. It dismisses the progress
 * dialog, lets another page load start and ends the pull-to-refresh spinner, leaving the articles
 * and adapter as they were.
 */
package com.nornetia.fo.dynamic;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quararex.dna.network.ErrorCallback;

class ArticleListErrorListener implements ErrorCallback {

    final FoPersonalDynamicActivity activity;

    ArticleListErrorListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // Set back to true so the activity can request the page again after the failure.
        activity.canLoadMore = true;
        @SuppressWarnings("unchecked")
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) activity.pullToZoomListView
                .getPullRootView();
        pullToRefreshListView.onRefreshComplete();
    }

}
