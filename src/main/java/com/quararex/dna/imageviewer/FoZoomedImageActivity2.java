package com.quararex.dna.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.ui.dialog.PickerDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quararex.dna.R;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.widgets.AnimatedImageView;
import com.quararex.dna.widgets.ControlPanel;
import com.quararex.dna.widgets.TransitionImageView;
import com.quararex.dna.widgets.TransitionPhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's image viewer. Extras: img_urls (the images), index (the one shown first) and image_params
 * (from ImageViewerHelper: where each image's thumbnail sits, from which it grows in). Pictures are
 * zoomable; GIFs are fetched whole and play; local files close on a tap. A long press offers to save.
 */
public class FoZoomedImageActivity2 extends Activity {

    static List<String> images = new ArrayList<String>();

    Activity activity;
    View pageIndicator;
    boolean enterAnimationPlayed;
    boolean exitAnimationPlayed;
    boolean animationStarted;
    boolean controlsHidden;
    int currentPosition;
    int currentIndex;
    Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    Map<String, byte[]> imageCache = new HashMap<String, byte[]>();

    private Parcelable[] imageParams;
    private ControlPanel controlPanel;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.fo_zoomed_image_layout2);
        List<String> urls = getIntent().getStringArrayListExtra("img_urls");
        images = urls != null ? urls : new ArrayList<String>();
        imageParams = getIntent().getParcelableArrayExtra("image_params");
        currentPosition = currentIndex = getIntent().getIntExtra("index", 0);

        pageIndicator = findViewById(R.id.page_num_tv);
        controlPanel = (ControlPanel) findViewById(R.id.control_panel);
        ViewPager pager = (ViewPager) findViewById(R.id.zoomed_image_vp);
        final ImagePagerAdapter adapter = new ImagePagerAdapter();
        controlPanel.setOnEventListener(new ControlEventListener(adapter));
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = currentIndex = position;
                showPageNumber();
            }
        });
        pager.setCurrentItem(currentPosition);
        pageIndicator.setVisibility(images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        showPageNumber();
    }

    private void showPageNumber() {
        ((TextView) pageIndicator).setText((currentPosition + 1) + "/" + images.size());
    }

    /** The thumbnail's rectangle and URL for the image at position, if the caller gave them. */
    private Bundle params(int position) {
        return imageParams != null && position < imageParams.length ? (Bundle) imageParams[position] : null;
    }

    void showImageMenu(int position) {
        new PickerDialog(this).setItems(new String[] {getString(R.string.save_image_label)})
                .setOnPickListener(new ReloadPositionCallback(this, position)).show();
    }

    void onItemLongClick(int position) {
        showImageMenu(position);
    }

    /** Saves the image at position (its bytes as fetched, or the bitmap shown) into the gallery. */
    void onFirstMenuItemSelected(int position) {
        String url = images.get(position);
        byte[] bytes = imageCache.get(url);
        Bitmap bitmap = bitmapCache.get(url);
        File file = null;
        if (bytes != null) {
            file = FileUtils.saveBytes(bytes, FileUtils.generateFileName() + (isGif(url) ? ".gif" : ".jpg"));
        } else if (bitmap != null) {
            file = FileUtils.saveBitmap(bitmap, FileUtils.generateFileName() + ".jpg");
        }
        if (file != null && file.exists()) {
            FileUtils.scanFile(this, file.getAbsolutePath());
            ToastUtils.show(this, getString(R.string.picture_save_successfully_label) + file.getAbsolutePath());
        } else {
            ToastUtils.show(this, R.string.image_loading_label);
        }
    }

    static boolean isGif(String url) {
        return url.toLowerCase(Locale.US).endsWith(".gif");
    }

    class ImagePagerAdapter extends PagerAdapter {

        final FoZoomedImageActivity2 outer = FoZoomedImageActivity2.this;
        final FoZoomedImageActivity2 activity = FoZoomedImageActivity2.this;
        final Context context = FoZoomedImageActivity2.this;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = images.get(position);
            Bundle params = params(position);
            View page;
            if (isGif(url)) {
                AnimatedImageView view = new AnimatedImageView(context);
                view.setOnLongClickListener(new ItemLongClickListener(this, position));
                httpClient.newCall(new Request.Builder().url(url).build())
                        .enqueue(new ImageLoadCallback(this, url, view, position, true));
                page = view;
            } else if (url.startsWith("/") || url.startsWith("file://")) {
                TransitionImageView view = new TransitionImageView(context);
                setOriginal(view, params);
                view.setAnimationCallback(new VisibilityCallback(this));
                view.setOnClickListener(new HideClickListener(this, view));
                loadImage(view, url, position, true);
                page = view;
            } else {
                TransitionPhotoView view = new TransitionPhotoView(context);
                if (params != null) {
                    view.setOriginalInfo(params.getInt("width"), params.getInt("height"),
                            params.getInt("locationX"), params.getInt("locationY"));
                }
                view.setOnPhotoTapListener(new ViewTapListener(this, controlPanel));
                view.setOnLongClickListener(new LongClickListener(this, position));
                loadPhoto(view, url, position, true);
                page = view;
            }
            container.addView(page);
            return page;
        }

        private void setOriginal(TransitionImageView view, Bundle params) {
            if (params != null) {
                view.setOriginalInfo(params.getInt("width"), params.getInt("height"),
                        params.getInt("locationX"), params.getInt("locationY"));
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** A local picture; the first load of the current page grows in from its thumbnail. */
        void loadImage(TransitionImageView view, String url, int position, boolean first) {
            ImageLoadingListener listener = first ? new RetryLoadListener(this, position, view, url) : null;
            ImageLoader.getInstance().displayImage(url.startsWith("/") ? "file://" + url : url, view, options, listener);
        }

        /**
         * A remote picture. The current page first shows the thumbnail already cached while it grows in,
         * then loads the full picture; other pages load the full picture at once.
         */
        void loadPhoto(TransitionPhotoView view, String url, int position, boolean first) {
            Bundle params = params(position);
            String thumb = params != null ? params.getString(ImageViewerHelper.KEY_THUMB_URL) : null;
            if (first && thumb != null && position == currentPosition && !enterAnimationPlayed) {
                ImageLoader.getInstance().displayImage(thumb, view, options, new RetryAnimLoadListener(this, position, view, url));
            } else {
                ImageLoader.getInstance().displayImage(url, view, options, new HideOnLoadListener(this, position, first, view, url));
            }
        }
    }
}
