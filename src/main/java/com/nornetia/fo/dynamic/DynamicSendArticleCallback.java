/*
 * Handles the server reply after an article is submitted from DynamicSendActivity. Progress is
 * hidden first; on ReturnCode 0 it sets keepDraft, calls saveDraft with it, and finishes with
 * RESULT_OK, passing back the category code and list position given at construction. A failure
 * shows a toast and leaves the screen open.
 */
package com.nornetia.fo.dynamic;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class DynamicSendArticleCallback implements com.android.volley.Response.Listener<BaseModel<BaseArticle>> {
	
	final DynamicSendActivity activity;
	final int categoryCode;
	final int categoryPosition;
	
	DynamicSendArticleCallback(DynamicSendActivity activity, int categoryCode, int categoryPosition) {
		this.activity = activity;
		this.categoryCode = categoryCode;
		this.categoryPosition = categoryPosition;
	}

	@Override
	public void onResponse(final BaseModel<BaseArticle> response) {
		activity.hideProgress();
		if (response != null) {
			if (response.ReturnCode == 0) {
				activity.keepDraft = true;
				activity.saveDraft(activity.keepDraft);
				final Intent i = new Intent();
				// Both values are fixed when this callback is built, so the result carries the
				// category chosen at submit time.
				i.putExtra("articleCategoryCode", categoryCode);
				i.putExtra("categoryPosition", categoryPosition);
				activity.setResult(Activity.RESULT_OK, i);
				activity.finish();
			} else {
				ToastUtils.show(activity.context, response.Message);
			}
		} else {
			ToastUtils.show(activity.context, activity.context.getString(R.string.unknow_error));
		}
	}
}
