/*
 * Tap handler that opens the personal dynamic screen for the user who sent the bound message. The
 * user id is read from the message captured when the listener was built.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.quararex.dna.utility.BuilderIntent;

/** 打开用户个人资料 */
class OpenProfileClickListener implements View.OnClickListener {
	final ChatMessageAdapter adapter;
	final ChatMessage message;

	OpenProfileClickListener(ChatMessageAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		new BuilderIntent(adapter.context, FoPersonalDynamicActivity.class)
				.put("user_id", message.UserId).start();
	}
}
