/*
 * Opens the adapter's image viewer on the stored URL with size type -1, the value this adapter
 * uses for emoji pictures.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String url;

    EmojiClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.openImageViewer(v, url, -1);
    }
}
