/*
 * Opens the adapter's image viewer on the picture URL captured when the row was bound, passing
 * size type 9.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

class PicClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String url;

    PicClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.openImageViewer(v, url, 9);
    }
}
