/*
 * Image-loading listener that ArticleListAdapter passes when it starts an avatar load;
 * onLoadingComplete is empty, so a finished load adds nothing beyond the loader's own display.
 */
package com.nornetia.fo.profile.gamelist;

import android.graphics.Bitmap;
import android.view.View;

class ArticleImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ArticleListAdapter adapter;
    
    ArticleImageLoadListener(ArticleListAdapter adapter){
    	super();
    	this.adapter = adapter;
    }
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 头像加载完成后无需额外处理
    }
}
