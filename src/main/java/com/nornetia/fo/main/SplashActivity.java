/*
 * Splash screen that shows a scaled background image, requests the boot ad images and starts a
 * background thread that decides where to go next. On a return visit the thread waits up to 2 s,
 * or until the ad request sets adLoaded, and then sends MSG_FINISH to SplashHandler2, which
 * chooses the ad page or the main page from showAd. On a first visit it waits 1 s and opens the
 * app guide instead. adLoaded is volatile because the network callbacks write it while the thread
 * polls it.
 */
package com.nornetia.fo.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.BitmapUtils;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.utils.DisplayUtils;

import java.lang.reflect.Type;

/**
 * 闪屏页，处理闪屏及网络加载
 */
public class SplashActivity extends BaseActionBarActivity2 {
    public static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Cache key for the last server answer on whether ads may be shown. It is read at startup and
     * written by SplashAdCallback.
     */
    public static final String SHOW_AD_KEY = "show_ad";
    /**
     * Matches case 1, the only message SplashHandler2 acts on.
     */
    private static final int MSG_FINISH = 1;
    @SuppressLint("HandlerLeak")
    public Handler handler = new SplashHandler2(this);
    /**
     * Polling time in 20 ms steps. Only the splash thread writes it.
     */
    private int elapsedMillis;

    private ImageView logoView;

    Thread splashThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_v1_1_1_layout);
        logoView = (ImageView) findViewById(R.id.logo);
        // 加载闪屏图
        Bitmap bm = BitmapUtils.decodeResourceSafe(activity, R.drawable.dn_splash_bg, 1048576L);
        // When decoding fails, the image view keeps its layout size and image.
        if (null != bm) {
            logoView.setImageBitmap(bm);
            int w = DisplayUtils.getScreenWidth(activity);
            int h = DisplayUtils.getScreenHeight(activity);
            // Height of the image scaled to the screen width. A 1080x1920 image on a 720x1280
            // screen gives 1920*720/1080 = 1280.
            int nh = bm.getHeight() * w / bm.getWidth();
            // The cast requires the logo's parent to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            if (null != lp) {
                // If that height falls short of the screen, the image is scaled to the screen
                // height instead and the width overflows. A 1000x1000 image on a 720x1280 screen
                // gives 1280x1280. Either way the image covers the screen.
                if (nh < h) {
                    lp.height = h;
                    lp.width = bm.getWidth() * h / bm.getHeight();
                } else {
                    lp.width = w;
                    lp.height = nh;
                }
            }
        }
        logoView.setOnClickListener(new SplashClickListener2(this));
        // The request starts before the thread, so its callbacks can set adLoaded during the wait.
        requestBootImages(); // 获取启动广告
        startSplashThread();
    }

    /**
     * 启动闪屏动画
     */
    public void playLogoAnimation() {
        logoView.setImageDrawable(activity.getResources().getDrawable(
                R.drawable.dn_splash_bg));
        // With three keyframes 0, 0, 1 over 1500 ms, the logo stays invisible for about the first
        // 750 ms and then fades and grows in.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 0f, 1f);

        ObjectAnimator pvhAlphaScaleXY = ObjectAnimator.ofPropertyValuesHolder(logoView, alpha, scaleX, scaleY);
        pvhAlphaScaleXY.setDuration(1500).start();
    }

    // 闪屏线程：获取设备信息后等待，再进入引导页或结束闪屏
    @SuppressLint("HandlerLeak")
    class StartupRunnable implements Runnable {
        @Override
        public void run() {
            // The MAC lookup runs first, and a failure is only logged, so the wait still follows.
            try {
                DeviceUtils2.getWifiMacAddress(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A true has_show_app_guide flag leads to the timed wait. Otherwise the guide page
                // opens.
                if(appCache.getBoolean("has_show_app_guide")) {
                    // 有过引导页，定时器等待
                    // sleep小段时间检查子线程结果
                    while (elapsedMillis < 2000) {
                        Thread.sleep(20);
                        elapsedMillis += 20;
                        // 提前获得结果则提前进入主页
                        if (adLoaded) {
                            break;
                        }
                    }
                    // Sent whether the wait ran out or the request finished early. The handler
                    // then interrupts this thread, which is ending anyway.
                    handler.sendEmptyMessage(MSG_FINISH);
                } else {
                    Thread.sleep(1000);
                    // The guide is started directly from this background thread, without going
                    // through the handler.
                    new BuilderIntent(activity, AppGuideActivity.class).start();
                    finish();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_FINISH);
            }
        }
    }

    /**
     * Set by SplashAdCallback and by SplashAdErrorListener, so any finished request ends the wait
     * early.
     */
    volatile boolean adLoaded;
    /**
     * Starts from the cached SHOW_AD_KEY value, and the response can overwrite it. SplashHandler2
     * reads it.
     */
    boolean showAd = false;

    private void startSplashThread() {
        splashThread = new Thread(new StartupRunnable());
        splashThread.start();
    }

    /**
     * 获取启动图
     */
    private void requestBootImages() {
        int version = 0;
        // The cached ad's Version is sent as the version query, or 0 when nothing is cached, as in
        // ?version=0.
        BaseAd ba = BaseAd.getBaseAd(activity, "key_advertise_imgs");
        if (null != ba) {
            version = ba.Version;
        }
        showAd = appCache.getBoolean(SHOW_AD_KEY);
        String url = SignedUrlBuilder.identity(activity, "/api/Home/GetBootImgs") + "?version=" + version;
        // A TypeToken subclass instance supplies the generic BaseModel<BaseAd> type used to parse
        // the response.
        Type modelType = new SplashAdTypeToken2(this).getType();
        HttpClientApi.getApi(activity, url, null, modelType, new SplashAdCallback(this), new SplashAdErrorListener(this), null);
    }
}
