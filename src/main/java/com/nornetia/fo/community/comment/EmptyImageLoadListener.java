/*
 * Image-loading listener whose only override, the load-complete callback, is empty, so a finished
 * load adds nothing beyond the loader's own display; it keeps the adapter given at construction.
 */
package com.nornetia.fo.community.comment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class EmptyImageLoadListener extends SimpleImageLoadingListener {
    final ArticleListAdapter3 parent;

    EmptyImageLoadListener(ArticleListAdapter3 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        
    }
    

}
