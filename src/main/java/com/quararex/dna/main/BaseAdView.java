/*
 * Banner view that pages through advertisement images, each with an optional title, and reports a
 * touch on the current page to onImageClicked. init first shows the ad stored under a key built
 * from adType and adSlot. It then requests the ad from the subclass's getUrl through HttpClientApi
 * with AdResponseListener and AdErrorListener. setupViews inflates one page per image, builds the
 * indicator dots and attaches the pager adapter. currentPage is updated by onPageSelected and read
 * by the dots and the touch handler, while a Timer runs SlideTimerTask every 3 seconds until
 * stopTimer.
 */
package com.quararex.dna.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quararex.dna.R;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseAd.BaseAdImg;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.DisplayUtils;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.ResourceUtils2;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.widgets.ChildViewPager;
import com.quararex.dna.widgets.LoadingDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;

@SuppressLint("HandlerLeak")
public abstract class BaseAdView extends FrameLayout implements ViewPager.OnPageChangeListener, ChildViewPager.OnSingleTouchListener {

    static final String TAG = BaseAdView.class.getName();

    /**
     * Message code for auto-scrolling on handler; stopTimer removes any of these still queued.
     */
    private static final int MSG_AUTO_SCROLL = 0x10;

    ChildViewPager viewPager;
    private PhotoPagerAdapter pagerAdapter;
    private LoadingDialog loadingView;
    ArrayList<View> views;
    protected Context context;
    private ImageView[] indicators;
    private ImageView indicatorView;
    public ViewGroup dotContainer;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Images of the current ad in display order; its indices line up with views, indicators and
     * pager positions.
     */
    ArrayList<BaseAdImg> adImages = new ArrayList<BaseAdImg>();
    /**
     * Gap in pixels on each side of a dot. The default of 10 holds only until init, run from the
     * constructor, overwrites it.
     */
    private int dotMargin = 10;
    /**
     * stopTimer removes MSG_AUTO_SCROLL messages from this handler.
     */
    public Handler handler = new SlideHandler(this);
    public Activity activity;
    /**
     * Null while auto-scroll is stopped. startTimer creates it only when null, so repeated starts
     * do not stack timers.
     */
    public Timer timer;
    /**
     * Selected page index, used for the highlighted dot in setupViews and for the image handed to
     * onImageClicked.
     */
    int currentPage = 0;
    BaseAd ad;
    /**
     * Cleared by init and again each time getViews rebuilds the pages.
     */
    boolean hasPendingLoads;
    /**
     * Version of the ad loaded by loadAd; 0 until one is loaded.
     */
    private int adVersion;
    protected int adType;
    protected int adSlot;
    private boolean showTitle;

    /**
     * The fields are set before init because init reads adType and adSlot for the storage key, and
     * getViews reads showTitle.
     */
    public BaseAdView(Context context, boolean showTitle, int adType, int adSlot) {
        super(context);

        this.adType = adType;
        this.adSlot = adSlot;
        this.showTitle = showTitle;

        init();
    }

    /**
     * Takes the slot first, the reverse of the constructor's order. Nothing is reloaded; the
     * values apply where adType and adSlot are next read, such as the storage key in loadAd and
     * saveImage.
     */
    public void setSize(int adSlot, int adType) {
        this.adType = adType;
        this.adSlot = adSlot;
    }

    /**
     * Resets all ad state and rebuilds the layout, so it can be called again to start over.
     * removeAllViews drops the layout from an earlier call before advertise_banner is inflated
     * again. The stored ad is shown before the network request, so the banner has content while
     * the request runs.
     */
    public void init() {
        currentPage = 0;
        ad = null;
        adImages.clear();
        hasPendingLoads = false;
        adVersion = 0;
        context = getContext();
        loadingView = new LoadingDialog(context);
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException.
        activity = (Activity) context;
        imageLoader = ImageLoader.getInstance();
        dotMargin = ResourceUtils2.dpToPx(context, 3.0F);
        removeAllViews();
        addView(LayoutInflater.from(context).inflate(
                R.layout.advertise_banner, null));
        viewPager = (ChildViewPager)findViewById(R.id.advertise_view_pager);
        viewPager.setOnSingleTouchListener(this);
        loadAd();
        getPhotos();
    }

    /**
     * Builds pages and dots from adImages. indicators gets an entry for every page, but dots are
     * added to the container only when there are at least two pages, so a single-image banner
     * shows no dot. onPageSelected can still index indicators in that case.
     */
    private void setupViews() {
        if (adImages != null) {
            views = getViews();
            pagerAdapter = new PhotoPagerAdapter();
            dotContainer = (ViewGroup)findViewById(R.id.dot_view);
            dotContainer.removeAllViews();

            indicators = new ImageView[adImages.size()];
            // indicators is sized from adImages and the loop runs over views; getViews makes one
            // view per image, so the two counts match.
            for (int i = 0; i < views.size(); i++) {
                indicatorView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.leftMargin = dotMargin;
                params.rightMargin = dotMargin;
                indicatorView.setLayoutParams(params);
                indicators[i] = indicatorView;

                if (i == currentPage) {
                    indicators[i]
                            .setImageResource(getIndicatorOn());
                } else {
                    indicators[i]
                            .setImageResource(getIndicatorOff());// 初始化Dot显示
                }
                if (views.size() > 1) {
                    dotContainer.addView(indicators[i]);
                }
            }
            int height = getAdvertiseViewHeight();
            // Zero from getAdvertiseViewHeight is treated as unset and replaced by the scaled
            // default.
            height = (height == 0) ? DisplayUtils.scaleToScreenWidth(context, 750, 300) : height;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, height);
            viewPager.setLayoutParams(params);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(this);
        }
    }

    /**
     * Pager height in pixels; 0 selects the default in setupViews.
     */
    public abstract int getAdvertiseViewHeight();

    /**
     * Drawable resource id for the selected dot; getIndicatorOff gives the one for unselected
     * dots.
     */
    public abstract int getIndicatorOn();

    public abstract int getIndicatorOff();

    /**
     * Request endpoint for getPhotos, passed through SignedUrlBuilder.identity before the call.
     */
    public abstract String getUrl();

    /**
     * Inflates one advertise_banner_item per image and starts its image load. The load uses
     * localPic when it is set, otherwise the remote Pic. A null Description shows as an empty
     * title. Each load gets an AdImageListener holding this view and the page index.
     */
    private ArrayList<View> getViews() {
        ArrayList<View> list = new ArrayList<View>();
        hasPendingLoads = false;
        for (int i = 0; i < adImages.size(); i++) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.advertise_banner_item, null);
            ImageView thumbView = (ImageView)itemView
                    .findViewById(R.id.thumb_photo);
            TextView titleView = (TextView)itemView
                    .findViewById(R.id.title);
            titleView.setVisibility(showTitle ? VISIBLE : GONE);
            String description = adImages.get(i).Description;
            if(description == null){
                description = "";
            }
            titleView.setText(description);
            String pic = adImages.get(i).Pic;
            String imageUrl = adImages.get(i).localPic != null ? adImages
                    .get(i).localPic : pic;

            imageLoader.displayImage(
                    imageUrl, thumbView, displayOptions,
                    new AdImageListener(this, i));
            list.add(itemView);
        }
        return list;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the image directory, named after the tail of
     * Pic. It then sets localPic to the file URI and stores the whole ad again under the same key
     * as loadAd, so later loads show the local copy. A null adImage does nothing. Any exception is
     * printed and skips the remaining steps, and the stream is closed in every case.
     */
    public void saveImage(Bitmap photo, BaseAdImg adImage) {
        if (adImage != null) {
            BufferedOutputStream stream = null;
            try {
                String fileName = adImage.Pic.substring(adImage.Pic
                        .lastIndexOf("/"));
                File file = new File(FileUtils.getImageDir()
                        + File.separator + fileName);
                stream = new BufferedOutputStream(new FileOutputStream(file));
                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                adImage.localPic = "file://" + file.getAbsolutePath();
                BaseAd.setBaseAd(activity,
                        ad, "key_header_imgs_"+adType+"_"+adSlot);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public abstract void onImageClicked(BaseAdImg img);

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Records the page for onSingleTouch and leaves only that page's dot set to getIndicatorOn.
     */
    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        for (int i = 0; i < indicators.length; i++) {
            indicators[position]
                    .setImageResource(getIndicatorOn());
            if (position != i) {
                indicators[i]
                        .setImageResource(getIndicatorOff());
            }
        }
    }

    @Override
    public void onSingleTouch() {
        // The size check skips the click when the list is shorter than currentPage + 1, for
        // example when it is empty after init.
        if (adImages != null && adImages.size() > currentPage) {
            onImageClicked(adImages.get(currentPage));
        }
    }

    /**
     * With no timer running it only logs. Otherwise it cancels the timer and also drops any
     * MSG_AUTO_SCROLL messages already queued on handler.
     */
    public void stopTimer() {
        ToastUtils.log(TAG, "timer stoped");
        if (timer != null) {
            timer.cancel();
            timer = null;
            handler.removeMessages(MSG_AUTO_SCROLL);
        }

    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // First run after 3000 ms, then every 3000 ms, on the Timer's own background thread.
            timer.schedule(new SlideTimerTask(this), 3000, 3000);
        }
    }

    /**
     * Enables only the dot at currentPage. When no dot exists there, as with a single page where
     * none are added, getChildAt returns null and nothing is enabled.
     */
    void updateDots() {
        int childCount = dotContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            dotContainer.getChildAt(i).setEnabled(false);
        }

        if (dotContainer.getChildAt(currentPage) != null) {
            dotContainer.getChildAt(currentPage).setEnabled(true);
        }
    }

    /**
     * Serves the prebuilt views list. Each page object is the view itself, which isViewFromObject
     * compares by identity.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A position beyond the end of views is skipped instead of throwing
            // IndexOutOfBoundsException.
            if (position < views.size()) {
                ((ViewPager)container).removeView(views.get(position));
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

        /**
         * Returns the same prebuilt instance every time, so destroyItem must remove it before it
         * is added again; a view that already has a parent cannot be added.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager)container).addView(views.get(position));
            return views.get(position);
        }
    }

    /**
     * The type token tells HttpClientApi what to parse the response into. Both listeners receive
     * this view, and loadingView is passed along with the request.
     */
    private void getPhotos() {
        Type t = new BaseAdTypeToken(this).getType();
        HttpClientApi.getApi(activity, SignedUrlBuilder.identity(activity, getUrl()), null, t,
                new AdResponseListener(this), new AdErrorListener(this),
                loadingView);
    }

    /**
     * Keeps an in-memory ad if there is one, otherwise reads the ad stored under
     * key_header_imgs_<adType>_<adSlot>; for example, type 1 and slot 2 give key_header_imgs_1_2.
     * With no ad the banner is hidden. An ad with no images stays visible but builds no pages.
     */
    final void loadAd() {
        if (ad == null) {
            ad = BaseAd.getBaseAd(context,
                    "key_header_imgs_"+adType+"_"+adSlot);
        }
        if (ad == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            adImages.clear();
            // ad.AdImgs must not be null, or addAll throws NullPointerException.
            adImages.addAll(ad.AdImgs);
            adVersion = ad.Version;
            if (adImages != null && adImages.size() > 0) {
                setupViews();
            }
        }
    }

    public BaseAd getBaseAd() {
        return ad;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

}
