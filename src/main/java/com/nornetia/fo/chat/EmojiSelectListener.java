/*
 * Turns an emoji pick into a chat message by passing the emoji's getCht text to
 * buildAndSendMessage with type 6. A delete click has no effect.
 */
package com.nornetia.fo.chat;

import com.quararex.common.emoji.model.Emoji;
import com.quararex.common.emoji.widget.OnEmojiSelectedListener;

class EmojiSelectListener implements OnEmojiSelectedListener {
    final ChatMainActivity activity;

    EmojiSelectListener(ChatMainActivity chatmainactivity)
    {
        super();
        activity = chatmainactivity;
    }
    @Override
    public void onEmojiSelected(Emoji emoji) {
        activity.buildAndSendMessage(null, 6, emoji.getCht());
    }
    @Override
	public void onDeleteClicked() {
    	
	}
}
