/*
 * Receives the HTTP response for one pager image on an OkHttp worker thread. It decodes the bytes
 * as an animated GIF or else as a plain bitmap, caches the raw bytes by URL, and hands the
 * drawable and its intrinsic size to ImageSizeRunnable on the UI thread. The index and firstLoad
 * values travel with it so the runnable can decide whether to play the entry animation.
 */
package com.quararex.dna.imageviewer;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import okhttp3.Response;

import com.quararex.dna.widgets.AnimatedImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

class ImageLoadCallback implements okhttp3.Callback {
    
    final FoZoomedImageActivity2.ImagePagerAdapter holder;
    
    final String          url;
    final AnimatedImageView imageView;
    final int             index;
    final boolean         firstLoad;
    
    ImageLoadCallback(
            FoZoomedImageActivity2.ImagePagerAdapter holder, 
            String url, 
            AnimatedImageView imageView, 
            int index, 
            boolean first) {
        this.holder = holder;
        this.url = url;
        this.imageView = imageView;
        this.index = index;
        this.firstLoad = first;
    }

    /**
     * A network failure is dropped, so the view keeps whatever it showed before.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException arg1) {
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // A non-successful status closes the response and leaves the view unchanged.
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        // bytes() reads the whole body into memory; the same array feeds both decoders and the
        // cache.
        byte[] imageData = response.body().bytes();
        Drawable drawable;
        int width;
        int height;
        try {
            drawable = new GifDrawable(imageData);
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        } catch (IOException e) {
            // not a GIF, decode as a plain bitmap
            e.printStackTrace();
            ByteArrayInputStream is = new ByteArrayInputStream(imageData);
            drawable = new BitmapDrawable(holder.context.getResources(), is);
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
            is.close();
        }
        holder.outer.imageCache.put(url, imageData); 
        holder.outer.activity.runOnUiThread(
            new ImageSizeRunnable(this, width, height, drawable));
    }
    
}
