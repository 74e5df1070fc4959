/*
 * On click, saves the draft according to the activity's keepDraft flag and only then finishes the
 * activity.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	
	final DynamicSendActivity activity;
	
	SendClickListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveDraft(activity.keepDraft);
		activity.finish();
	}
	
}
