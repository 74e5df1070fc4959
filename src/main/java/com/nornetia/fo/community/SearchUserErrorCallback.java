/*
 * On a network error during a user search, shows the result view and marks loading done so a pull
 * can retry. It also closes the loading dialog and the pull indicator, and leaves paging state
 * unchanged.
 */
package com.nornetia.fo.community;

import com.quararex.dna.network.ErrorCallback;

class SearchUserErrorCallback implements ErrorCallback {
    final SearchFragment2 fragment;

    SearchUserErrorCallback(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        fragment.switchView(SearchFragment2.STATE_RESULT);
        fragment.loadComplete = true;
        if (null != fragment.loadingDialog) {
            fragment.loadingDialog.dismiss();
        }
        fragment.searchResultList.onRefreshComplete();
    }
}
