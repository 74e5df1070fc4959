package com.quararex.dna.imageviewer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quararex.dna.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the "image_params" extra of the image viewer: one Bundle per image with the thumbnail's place
 * on the screen (locationX, locationY, width, height), from which the viewer's image grows, and the URL
 * of the thumbnail already shown (thumb_url, the URL at the list's quality flag; -1 for none).
 */
public class ImageViewerHelper {

    public static final String KEY_THUMB_URL = "thumb_url";

    /** The thumbnail views shown so far, by image URL. */
    public Map<String, View> imageViews = new HashMap<String, View>();

    /** Params for one image shown in the given view. */
    public Bundle[] getImageParams(Context context, View view, String url, int flag) {
        return new Bundle[] {params(context, view, url, flag)};
    }

    /** Params for each URL, from the views registered with addImageView. */
    public Bundle[] getImageParams(Context context, List<String> urls, int flag) {
        Bundle[] params = new Bundle[urls.size()];
        for (int i = 0; i < params.length; i++) {
            params[i] = params(context, imageViews.get(urls.get(i)), urls.get(i), flag);
        }
        return params;
    }

    /** Remembers the view that shows the URL's thumbnail (again after each layout). */
    public void addImageView(String url, ImageView view) {
        imageViews.put(url, view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this, url, view));
    }

    private static Bundle params(Context context, View view, String url, int flag) {
        Bundle bundle = new Bundle();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bundle.putInt("locationX", location[0]);
            bundle.putInt("locationY", location[1]);
            bundle.putInt("width", view.getWidth());
            bundle.putInt("height", view.getHeight());
        }
        if (flag >= 0 && url != null) {
            bundle.putString(KEY_THUMB_URL, ImageUtils.getQualityFileName(context, url, flag));
        }
        return bundle;
    }

    // The same calls under the names other callers use.
    public Bundle[] buildImageParams(Context context, View view, String url, int flag) {
        return getImageParams(context, view, url, flag);
    }

    public Bundle[] buildParams(Context context, View view, String url, int flag) {
        return getImageParams(context, view, url, flag);
    }

    public Bundle[] buildBundles(Context context, View view, String url, int flag) {
        return getImageParams(context, view, url, flag);
    }

    public Bundle[] createImageParams(Context context, View view, String url, int flag) {
        return getImageParams(context, view, url, flag);
    }

    public Bundle[] getViewImageParams(Context context, View view, String url, int flag) {
        return getImageParams(context, view, url, flag);
    }

    public Bundle[] buildImageParams(Context context, List<String> urls, int flag) {
        return getImageParams(context, urls, flag);
    }

    public void bind(String url, ImageView view) {
        addImageView(url, view);
    }

    public void bindImageView(String url, ImageView view) {
        addImageView(url, view);
    }
}
