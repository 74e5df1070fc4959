/*
 * Application class that sets up process-wide services at startup: push, the image loader used by
 * the views, the request manager and the SDK, followed by the crash handler. It also holds static
 * state shared across screens: the application context, an IWXAPI instance created on first
 * request, and two request callbacks that other code sets and reads through the static accessors.
 */
package com.quararex.dna.main;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.quararex.core.SndaSdk;
import com.quararex.dna.utils.CrashHandler;
import com.quararex.dna.utils.FileUtils;
import com.quararex.dna.utils.RequestCallback;
import com.quararex.ghome.sdk.GHomeApplication;
import com.quararex.net.RequestManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

public class MyApplication extends GHomeApplication {
    public static String TAG = MyApplication.class.getSimpleName();

    /**
     * Assigned in onCreate; getAppContext returns null before the application has been created.
     */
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
     * ImageLoader.getInstance() directly. The crash handler is installed last and replaces any default
     * handler set earlier in this method.
     */
    @Override
    public void onCreate() {
    super.onCreate();

    // Assigned before the init calls because initImageLoader and RequestManager.init receive it
    // and getWxApi reads it.
    appContext = getApplicationContext();

    // JPush is switched to non-debug mode before init, so its logging is quiet from the start.
    initPush();

    initImageLoader(appContext);

    RequestManager.init(appContext);

    initSnda();

    Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
    }

    /**
     * Configures an LRU memory cache of 2097152 bytes (2 MiB) and a disk cache of 104857600 bytes
     * (100 MiB) capped at 100 files, with MD5 file names. It keeps one size per image in memory,
     * uses thread priority 3, below the normal 5, and uses a LIFO queue so the most recent
     * requests load first. ImageLoader ignores init once it is initialized, so a later call keeps
     * the first configuration.
     */
    public static void initImageLoader(Context context) {
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
            .threadPriority(3).denyCacheImageMultipleSizesInMemory()
            .memoryCache(new LruMemoryCache(2097152))
            .memoryCacheSize(2097152)
            .diskCacheSize(104857600)
            .diskCacheFileCount(100).diskCache(createDiskCache()).diskCacheFileNameGenerator(new Md5FileNameGenerator())
            .tasksProcessingOrder(QueueProcessingType.LIFO).build();
    // Initialize ImageLoader with configuration.
    ImageLoader.getInstance().init(config);
    }

    // Returns null if the cache cannot be opened, so the loader builds its default cache with the limits above.
    private static DiskCache createDiskCache() {
    try {
        // The same size, file-count and naming limits as the builder are used, and no reserve
        // directory is given.
        return new LruDiskCache(FileUtils.getImageCacheDir(), null, new Md5FileNameGenerator(), 104857600, 100);
    } catch (IOException e) {
        return null;
    }
    }

    private void initSnda() {
    SndaSdk.init(this);
    }

    private void initPush() {
    JPushInterface.setDebugMode(false);
    JPushInterface.init(this);
    }

    /**
     * Creates the API with the app id and registers it; the true argument asks the SDK to check
     * the app signature.
     */
    private static void initWxApi() {
    wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WX_APP_ID", true);
    wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Creates the instance on first use from appContext, so it must be called after onCreate.
     */
    public static IWXAPI getWxApi() {
    if (wxApi == null) {
        initWxApi();
    }
    return wxApi;
    }

    /**
     * Replaces the shared instance, including one already made by getWxApi.
     */
    public static void setWxApi(IWXAPI wxApi) {
    MyApplication.wxApi = wxApi;
    }

    /**
     * Paired with setRequestCallback: both use the requestCallback field, which is null until set.
     */
    public static RequestCallback getLoginCallback() {
    return requestCallback;
    }

    public static void setRequestCallback(RequestCallback requestCallback) {
    MyApplication.requestCallback = requestCallback;
    }

    /**
     * Paired with setWxCallback: both use fallbackCallback, which is null until set.
     */
    public static RequestCallback getPayCallback() {
    return fallbackCallback;
    }

    public static void setWxCallback(RequestCallback fallbackCallback) {
    MyApplication.fallbackCallback = fallbackCallback;
    }
}
