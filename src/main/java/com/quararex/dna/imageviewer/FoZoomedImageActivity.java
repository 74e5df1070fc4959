package com.quararex.dna.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quararex.dna.R;
import com.ui.widget.dialog.MenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import pl.droidsonroids.gif.GifImageView;
import uk.co.senab.photoview.PhotoView;

/**
 * The older image viewer: pages through img_urls from index; a tap closes it, a long press offers to
 * delete the image from the list (the remaining img_urls are the activity's result).
 */
public class FoZoomedImageActivity extends Activity {

    Activity host;
    ImageLoader imageLoader;
    Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    Map<String, byte[]> imageCache = new HashMap<String, byte[]>();

    private ArrayList<String> images;
    private ImagePagerAdapter adapter;
    private ViewPager pager;
    private TextView pageNumText;
    private final OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = this;
        imageLoader = ImageLoader.getInstance();
        setContentView(R.layout.fo_zoomed_image_layout);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("img_urls");
        images = urls != null ? urls : new ArrayList<String>();
        pageNumText = (TextView) findViewById(R.id.page_num_tv);
        pager = (ViewPager) findViewById(R.id.zoomed_image_vp);
        adapter = new ImagePagerAdapter();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageNumber();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        showPageNumber();
    }

    private void showPageNumber() {
        pageNumText.setText((pager.getCurrentItem() + 1) + "/" + images.size());
        pageNumText.setVisibility(images.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    void showLongClickMenu(int position) {
        MenuDialog dialog = new MenuDialog(this);
        dialog.setMenuItems(new String[] {getString(R.string.delete_image_label), getString(R.string.cancel)});
        dialog.setOnItemSelectedListener(new PositionDialogCallback(this, position));
        dialog.show();
    }

    /** Takes the image out of the list; the caller gets the remaining list back, and the last one closes. */
    void deleteImage(int position) {
        images.remove(position);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("img_urls", images));
        if (images.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        showPageNumber();
    }

    class ImagePagerAdapter extends PagerAdapter {

        final FoZoomedImageActivity activity = FoZoomedImageActivity.this;
        final Context context = FoZoomedImageActivity.this;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String url = images.get(position);
            View page;
            if (FoZoomedImageActivity2.isGif(url)) {
                GifImageView view = new GifImageView(context, null);
                view.setOnClickListener(new CloseButtonListener(this, view));
                view.setOnLongClickListener(new ImageLongClickListener(this, position));
                imageLoader.displayImage(url, view, new ImageLoadBackgroundListener(this, view));
                httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new GifDownloadCallback(this, url, view));
                page = view;
            } else {
                PhotoView view = new PhotoView(context);
                view.setOnPhotoTapListener(new ExitOnTapListener(this, view));
                view.setOnLongClickListener(new ItemLongClickListener2(this, position));
                Animation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(300);
                File cached = imageLoader.getDiskCache().get(url);
                if (cached != null && cached.exists()) {
                    imageLoader.displayImage(url, view, new DisplayImageOptions.Builder().cacheInMemory(true)
                            .cacheOnDisk(true).build(), new AnimCacheListener(this, view, fadeIn, url));
                } else {
                    fadeIn.setAnimationListener(new FadeInAnimationListener(this, view, url));
                    view.startAnimation(fadeIn);
                }
                page = view;
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
