package com.quararex.common.emoji.widget;

import com.quararex.common.emoji.model.Emoji;

public interface OnEmojiSelectedListener {

    void onEmojiSelected(Emoji emoji);

    void onDeleteClicked();
}
