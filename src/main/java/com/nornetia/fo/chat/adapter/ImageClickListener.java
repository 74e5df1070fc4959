/*
 * Opens the adapter's image viewer on the stored URL with size type 9, the same value
 * PicClickListener passes.
 */
package com.nornetia.fo.chat.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String url;

    ImageClickListener(ChatMessageAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        adapter.openImageViewer(v, url, 9);
    }
}
