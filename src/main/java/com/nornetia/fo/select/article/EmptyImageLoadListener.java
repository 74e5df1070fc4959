/*
 * Image-loading listener that CommentAdapter.getView passes when loading avatars. Its completion
 * callback is empty, so a loaded image triggers no extra work.
 */
package com.nornetia.fo.select.article;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final CommentAdapter adapter;

    EmptyImageLoadListener(CommentAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }
}
