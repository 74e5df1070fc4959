/*
 * Replaces the hot search words with a successful, non-null response and then refreshes the view.
 * It always dismisses the loading dialog first, and a failed reply keeps the old words.
 */
package com.nornetia.fo.community;

import com.quararex.dna.model2.BaseModel;

import java.util.List;

class HotSearchCallback implements com.android.volley.Response.Listener<BaseModel<List<String>>> {
    final SearchFragment2 fragment;

    HotSearchCallback(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseModel<List<String>> response) {
        if (null != fragment.loadingDialog) {
            fragment.loadingDialog.dismiss();
        }
        if (response != null && response.ReturnCode == 0 && response.ReturnObject != null) {
            fragment.hotSearchWords.clear();
            fragment.hotSearchWords.addAll(response.ReturnObject);
            // Passing true stops refreshContent from fetching again if the new list is empty.
            fragment.refreshContent(true);
        }
    }
}
