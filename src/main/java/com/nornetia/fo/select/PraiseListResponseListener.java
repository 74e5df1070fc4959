/*
 * Receives an article's praise list and joins the user names of its entries into one string
 * separated by the enumeration comma.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class PraiseListResponseListener implements com.android.volley.Response.Listener<BaseModel<List<BaseArticlePraise>>> {
    final SelectArticleDetailActivity activity;

    PraiseListResponseListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<List<BaseArticlePraise>> result) {
        if (result != null) {
            // Only a zero ReturnCode with a non-empty list is processed; entries without user info
            // or a name are skipped.
            if (result.ReturnCode == 0 && result.ReturnObject != null && result.ReturnObject.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (BaseArticlePraise praise : result.ReturnObject) {
                    if (praise.UserInfo != null && praise.UserInfo.UserName != null) {
                        buffer.append(praise.UserInfo.UserName).append("、");
                    }
                }
                if (buffer.length() > 0) {
                    // Drops the trailing separator, for example turning A、B、 into A、B.
                    buffer.delete(buffer.length() - 1, buffer.length());
                }
                if (activity.headerHolder != null) {

                }
            }
        }
    }
}
