/*
 * Handles the community category response. When the return code is zero and a body is present, it
 * caches the list under the COMMUNITY_MODULE key and stores the categories on the activity. It
 * then opens the picker in mode 0, where a pick sets sectionCode.
 */
package com.nornetia.fo.sharesdk;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CommunityCategoryListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleCategoryList>> {
    final DynamicSendShareSdkActivity activity;

    CommunityCategoryListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onResponse(BaseModel<BaseArticleCategoryList> response) {
        if (response != null && response.ReturnCode == 0 && response.ReturnObject != null) {
            BaseArticleCategoryList.setArticleCategoryList(activity.activity, "COMMUNITY_MODULE", response.ReturnObject);
            activity.cachedCategories = response.ReturnObject.Categories;
            // Unlike the base category listener, an empty list still opens the picker; only null
            // is skipped.
            if (activity.cachedCategories != null) {
                activity.showCategoryPicker(activity.cachedCategories, 0, false);
            }
        }
    }
}
