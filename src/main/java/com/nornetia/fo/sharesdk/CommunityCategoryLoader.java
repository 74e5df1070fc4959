/*
 * Error callback for the community category request that restores the list
 * CommunityCategoryListener saved under the COMMUNITY_MODULE key.
 */
package com.nornetia.fo.sharesdk;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.network.ErrorCallback;

class CommunityCategoryLoader implements ErrorCallback {
    final DynamicSendShareSdkActivity activity;

    CommunityCategoryLoader(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    // Falls back to the cached category list when the request fails.
    @Override
    public void onError(com.android.volley.VolleyError error) {
        BaseArticleCategoryList cached = BaseArticleCategoryList.getArticleCategoryList(activity.activity, "COMMUNITY_MODULE");
        // A cached list that is null or empty leaves cachedCategories as it was, and unlike the
        // success path, no picker is shown.
        if (cached != null && cached.Categories != null && cached.Categories.size() > 0) {
            activity.cachedCategories = cached.Categories;
        }
    }
}
