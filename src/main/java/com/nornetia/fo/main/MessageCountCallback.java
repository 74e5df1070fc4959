package com.nornetia.fo.main;

import android.view.View;

import com.android.volley.Response;
import com.nornetia.fo.message.model.MessageCountModel;

/**
 * Shows the message tab's dot while the server counts unread messages.
 */
class MessageCountCallback implements Response.Listener<MessageCountModel> {
	final MainActivity activity;

	MessageCountCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MessageCountModel response) {
		if (response == null || response.ReturnCode != 0 || response.ReturnObject == null) {
			return;
		}
		int total = 0;
		for (Integer count : response.ReturnObject.values()) {
			total += count == null ? 0 : count;
		}
		activity.point3Indicator.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
	}
}
