package com.nornetia.fo.main;

import android.view.View;

import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ResultObject;

/**
 * Shows the message tab's dot while unread chat messages exist.
 */
class UnreadCountCallback implements ChatDataTask.ResultCallback {
	final MainActivity activity;

	UnreadCountCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ResultObject result) {
		Object count = result == null ? null : result.getData();
		activity.point3Indicator.setVisibility(count instanceof Integer && (Integer) count > 0 ? View.VISIBLE : View.GONE);
	}
}
