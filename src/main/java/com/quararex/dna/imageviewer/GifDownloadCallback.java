/*
 * OkHttp callback that turns a downloaded pager image into a drawable. It first tries to decode
 * the bytes as an animated GIF and falls back to a static bitmap when that fails. It then stores
 * the raw bytes under the URL in the activity's image cache and hands the drawable to an
 * ApplyDrawableRunnable on the UI thread. Network failures and unsuccessful responses leave the
 * view as it was.
 */
package com.quararex.dna.imageviewer;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GifDownloadCallback implements Callback {
    final FoZoomedImageActivity.ImagePagerAdapter owner;
    final String url;
    final GifImageView imageView;

    GifDownloadCallback(FoZoomedImageActivity.ImagePagerAdapter owner, String url, GifImageView imageView) {
        this.owner = owner;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The response is closed before returning so its connection is released.
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        byte[] gif = response.body().bytes();
        Drawable drawable = null;
        ByteArrayInputStream bais = null;
        int gifWidth = 0;
        int gifHeight = 0;
        try {
            // GifDrawable throws IOException for data that is not a GIF, which sends JPEG or PNG
            // bytes into the bitmap branch.
            drawable = new GifDrawable(gif);
            gifWidth = drawable.getIntrinsicWidth();
            gifHeight = drawable.getIntrinsicHeight();
        } catch (IOException e) {
            e.printStackTrace();
            bais = new ByteArrayInputStream(gif);
            drawable = new BitmapDrawable(bais);
            gifWidth = drawable.getIntrinsicWidth();
            gifHeight = drawable.getIntrinsicHeight();
            bais.close();
        }
        // The bytes are cached whichever decoder succeeded. The view is changed only through
        // runOnUiThread, because onResponse runs on an OkHttp worker thread.
        owner.activity.imageCache.put(url, gif);
        owner.activity.host.runOnUiThread(new ApplyDrawableRunnable(this, gifWidth, gifHeight, drawable));
    }
}
