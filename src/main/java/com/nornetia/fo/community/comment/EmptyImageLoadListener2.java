/*
 * Image loading listener whose completion callback does nothing, while the other callbacks keep
 * SimpleImageLoadingListener's default behaviour.
 */
package com.nornetia.fo.community.comment;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 空实现的图片加载监听类
 */
class EmptyImageLoadListener2 extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final CommentListAdapter parent;

    EmptyImageLoadListener2(CommentListAdapter _commentlistadapter) {
        super();
        parent = _commentlistadapter;
    }

    @Override
    public void onLoadingComplete(String string, View view, Bitmap bitmap) {
    }
}
