package com.nornetia.fo.chat.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The completion callback does nothing; it is passed only on outgoing avatar loads.
 */
class EmptyImageLoadListener extends com.f.a.b.f.d_2 {

    final ChatMessageAdapter adapter;

    EmptyImageLoadListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {}
}
