/*
 * Background job that downloads the fragment's GIF URL with a blocking OkHttp call and keeps the
 * raw bytes on the fragment for saving. It decodes the bytes as an animated GIF or, if that fails,
 * as a bitmap, and records the intrinsic size. When the size is positive, it sets the view's
 * layout params to the full screen width with the image's aspect ratio. Finally it posts
 * ShowLoadedImageRunnable, or ShowFallbackImageRunnable when the request failed or threw, to the
 * image view.
 */
package com.quararex.dna.imageviewer;

import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.quararex.dna.utils.DisplayUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.droidsonroids.gif.GifDrawable;

class ImageLoaderRunnable implements Runnable {
    final ZoomedImageFragment fragment;

    ImageLoaderRunnable(ZoomedImageFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {

        boolean hasLoaded = false;

        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(fragment.imageUrl).build();
            // execute() blocks until the response arrives, which is why loadImage starts this job
            // on a new Thread.
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                hasLoaded = true;
                ByteArrayInputStream bais = null;
                try {
                    // The bytes are stored before decoding so that the bitmap fallback and
                    // saveImage can reuse them.
                    fragment.gifBytes = response.body().bytes();
                    fragment.loadedDrawable = new GifDrawable(fragment.gifBytes);
                    fragment.imageWidth = fragment.loadedDrawable.getIntrinsicWidth();
                    fragment.imageHeight = fragment.loadedDrawable.getIntrinsicHeight();
                } catch (IOException e) {
                    e.printStackTrace();
                    bais = new ByteArrayInputStream(fragment.gifBytes);
                    fragment.loadedDrawable = new BitmapDrawable(bais);
                    fragment.imageWidth = fragment.loadedDrawable.getIntrinsicWidth();
                    fragment.imageHeight = fragment.loadedDrawable.getIntrinsicHeight();
                    bais.close();
                }
            } else {
                response.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasLoaded = false;
        }
        if (hasLoaded) {
            // For example, a 400x300 image on a 1080-pixel-wide screen gives a height of
            // 1080*300/400 = 810. A zero size leaves the layout params as they were.
            if (fragment.imageWidth > 0 && fragment.imageHeight > 0) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fragment.imageView.getLayoutParams();
                lp.width = DisplayUtils.getScreenWidth(fragment.activity);
                lp.height = lp.width * fragment.imageHeight / fragment.imageWidth;
            }
            // post runs the runnable on the UI thread, so the view changes happen there and not on
            // this worker thread.
            fragment.imageView.post(new ShowLoadedImageRunnable(this));

        } else {
            fragment.imageView.post(new ShowFallbackImageRunnable(this));
        }
    }
}
