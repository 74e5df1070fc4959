/*
 * On a successful category-list reply, stores the list for the activity's section and then builds
 * its category fragments from it.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryListResponseListener2 implements
        com.android.volley.Response.Listener<BaseModel<BaseArticleCategoryList>> {

    final ModuleArticleListActivity activity;

    CategoryListResponseListener2(ModuleArticleListActivity act) {
        this.activity = act;
    }

    @Override
    public void onResponse(BaseModel<BaseArticleCategoryList> response) {
        if (response != null) {
            if (response.ReturnCode == 0) {// 调用成功
                if (response.ReturnObject != null) {
                    // Saved under BASE_ARTICLE_CATEGORY_ followed by the section code, which is
                    // the key CategoryListErrorListener2 reads when a later request fails. A
                    // non-zero ReturnCode or a null reply is ignored without a message.
                    BaseArticleCategoryList.setArticleCategoryList(activity.activity,
                            "BASE_ARTICLE_CATEGORY_" + activity.sectionCode,
                            response.ReturnObject);
                    activity.addCategoryFragments(response.ReturnObject);
                }
            }
        }
    }

}
