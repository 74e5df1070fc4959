/*
 * Hides the soft keyboard attached to contentEdit, then submits the article through
 * activity.submitArticle.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

class DynamicSendClickListener implements View.OnClickListener {
	
	final DynamicSendActivity activity;
	
	DynamicSendClickListener(DynamicSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		KeyboardUtils.hideKeyboard(activity.context, activity.contentEdit);
		
		activity.submitArticle();
	}
}
