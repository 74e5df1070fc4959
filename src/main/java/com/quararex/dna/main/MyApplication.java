package com.quararex.dna.main;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.f.a.b.ImageLoader;
import com.f.a.b.ImageLoaderConfiguration;
import com.f.a.b.a.QueueProcessingType;
import com.quararex.core.SndaSdk;
import com.quararex.dna.utils.CrashHandler;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.RequestCallback;
import com.quararex.ghome.sdk.GHomeApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MyApplication extends GHomeApplication {
    public static String TAG = MyApplication.class.getSimpleName();

    private static Context appContext;

    private static IWXAPI wxApi;
    private static RequestCallback requestCallback;
    private static RequestCallback fallbackCallback;

    public static Context getAppContext() {
    return appContext;
    }

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    }

    /**
     * The image loader is configured here, before any activity starts, because views call
     * ImageLoader.a() directly. The crash handler is installed last and replaces any default
     * handler set earlier in this method.
     */
    @Override
    public void onCreate() {
    super.onCreate();

    appContext = getApplicationContext();

    initPush();

    initImageLoader(appContext);

    initSnda();

    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
    }

    /**
     * Disk cache files go under FileUtils.getImageCacheDir(). LIFO processing serves the most
     * recently queued request first, so the latest views load ahead of older requests.
     */
    public static void initImageLoader(Context context) {
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .b(3).a()
            .a(new com.f.a.a.b.a.f(2097152))
            .c(2097152)
            .f(104857600)
            .h(100).b(new com.f.a.a.a.a.c_2(FileUtils.getImageCacheDir())).b(new com.f.a.a.a.b.c_2())
            .a(QueueProcessingType.LIFO).c();
    // Initialize ImageLoader with configuration.
    ImageLoader.a().a(config);
    }

    private void initSnda() {
    SndaSdk.init(this);
    }

    private void initPush() {
    // Debug mode is turned off before the push service is started by the next call.
    JPushInterface.setDebugMode(false);
    JPushInterface.a(this);
    }

    private static void initWxApi() {
    wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WX_APP_ID", true);
    wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Created and registered on first use. setWxApi can replace it, and setting null makes the
     * next call create it again.
     */
    public static IWXAPI getWxApi() {
    if (wxApi == null) {
        initWxApi();
    }
    return wxApi;
    }

    public static void setWxApi(IWXAPI wxApi) {
    MyApplication.wxApi = wxApi;
    }

    /**
     * Either callback may be null until a setter has run; callers must check.
     */
    public static RequestCallback getRequestCallback() {
    return requestCallback;
    }

    public static void setRequestCallback(RequestCallback requestCallback) {
    MyApplication.requestCallback = requestCallback;
    }

    public static RequestCallback getFallbackCallback() {
    return fallbackCallback;
    }

    public static void setFallbackCallback(RequestCallback fallbackCallback) {
    MyApplication.fallbackCallback = fallbackCallback;
    }
}
