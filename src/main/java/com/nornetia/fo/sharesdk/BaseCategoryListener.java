/*
 * Receives the category list response and caches it locally under the BASE_ARTICLE_CATEGORY key.
 * It then replaces the activity's categories list with the new entries. A response is used only
 * when it has a zero return code and a non-null object; any other response is ignored.
 */
package com.nornetia.fo.sharesdk;

import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class BaseCategoryListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleCategoryList>> {
    final DynamicSendShareSdkActivity activity;
    final boolean selectAfterLoad;

    BaseCategoryListener(DynamicSendShareSdkActivity ctx, boolean selectAfterLoad) {
        this.activity = ctx;
        this.selectAfterLoad = selectAfterLoad;
    }

    @Override
    public void onResponse(BaseModel<BaseArticleCategoryList> response) {
        if (response != null && response.ReturnCode == 0 && response.ReturnObject != null) {
            BaseArticleCategoryList.setArticleCategoryList(activity.activity, "BASE_ARTICLE_CATEGORY", response.ReturnObject);
            List<BaseArticleCategory> categories = response.ReturnObject.Categories;
            // A missing or empty list leaves the previous categories untouched and opens no
            // picker.
            if (categories != null && categories.size() > 0) {
                activity.categories.clear();
                activity.categories.addAll(categories);
                // Mode 1 makes CategoryPickCallback write the picked entry into plateNameText
                // instead of setting sectionCode.
                if (selectAfterLoad) {
                    activity.showCategoryPicker(activity.categories, 1, true);
                }
            }
        }
    }
}
