/*
 * On every global layout pass, logs the view's current width and height and puts the view into the
 * helper's imageViews under its URL. A repeated layout puts it again under the same key.
 */
package com.quararex.dna.imageviewer;

import android.view.View;
import android.view.ViewTreeObserver;

import com.quararex.dna.utils.ToastUtils;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final ImageViewerHelper   holder;
    
    final String         url;
    
    final View imageView;
    
    LayoutSizeListener(ImageViewerHelper holder, String url, View imageView) {
        this.holder = holder;
        this.url = url;
        this.imageView = imageView;
    }
    
    @Override
    public void onGlobalLayout() {
        ToastUtils.log("holder.imageIV:" + url, "OnGlobalLayoutListener,width:" + imageView.getWidth() + ", height:" + imageView.getHeight());
        holder.imageViews.put(url, imageView);
    }
}
