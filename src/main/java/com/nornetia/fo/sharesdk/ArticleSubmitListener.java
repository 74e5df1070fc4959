/*
 * Handles the server response that carries a BaseArticle. A zero return code marks the draft as
 * discarded and saves that state. It then returns the category code and position to the caller
 * with an OK result and finishes the screen. A non-zero code shows the server's message, and a
 * null response shows the generic unknown-error string.
 */
package com.nornetia.fo.sharesdk;

import android.content.Intent;

import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

class ArticleSubmitListener implements com.android.volley.Response.Listener<BaseModel<BaseArticle>> {
    final DynamicSendShareSdkActivity activity;
    final int articleCategoryCode;
    final int categoryPosition;

    ArticleSubmitListener(DynamicSendShareSdkActivity ctx, int categoryCode, int position) {
        this.activity = ctx;
        this.articleCategoryCode = categoryCode;
        this.categoryPosition = position;
    }

    @Override
    public void onResponse(BaseModel<BaseArticle> response) {
        activity.hideProgress();
        if (response != null) {
            if (response.ReturnCode == 0) {
                // draftDiscard is set before saveDraft receives it, and it is the same flag the
                // close button passes later.
                activity.draftDiscard = true;
                activity.saveDraft(activity.draftDiscard);
                Intent result = new Intent();
                result.putExtra("articleCategoryCode", articleCategoryCode);
                result.putExtra("categoryPosition", categoryPosition);
                // -1 is the value of Android's RESULT_OK.
                activity.setResult(-1, result);
                activity.activity.finish();
            } else {
                com.quararex.dna.utils.ToastUtils.showToast(activity.activity, response.Message);
            }
        } else {
            com.quararex.dna.utils.ToastUtils.showToast(activity.activity,
                    activity.activity.getString(com.nornetia.fo.R.string.unknow_error));
        }
    }
}
