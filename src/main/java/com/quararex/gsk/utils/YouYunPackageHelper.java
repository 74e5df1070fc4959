/*
 * Utilities for local package handling: checking whether either of two fixed package names is
 * installed and reading its version name, checking whether this app's manifest requests a
 * permission, copying an APK out of assets into a temporary cache file, reading an archive's
 * version name, and running chmod on a path. Package lookups scan the full installed-package list
 * and compare names case-insensitively. Custom dialog settings are static, so whichever instance
 * or caller set them last applies to every instance.
 */
package com.quararex.gsk.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@SuppressLint("HandlerLeak")
public class YouYunPackageHelper 
{
    //! 日志标签.
    private static final String TAG = YouYunPackageHelper.class.getSimpleName();
    
    //! 支付宝包名.
    private static final String ALIPAY_PACKAGE_NAME = "com.alipay.android.app";
    
    //! 有你包名.
    private static final String YOUNIPAY_PACKAGE_NAME = "com.quararex.youni";
    
    //! 事件: 探测成功.
    private static final int DETECT_SUCCESS = 0;
    //! 事件: 确认下载.
    private static final int DOWNLOAD_CONFIRM = 1;
    //! 事件: 放弃下载.
    private static final int DOWNLOAD_ABORT = 2;
    //! 事件: 下载成功.
    private static final int DOWNLOAD_SUCCESS = 3;
    //! 事件: 下载失败.
    private static final int DOWNLOAD_FAILURE = 4;
    //! 事件: 安装本地对应版本.
    private static final int INSTALL_RETRIEVED_APK = 5;
    //! 事件: 探测失败.
    private static final int DETECT_FAILURE = 6;
    //! 事件: 网络异常.
    private static final int NETWORK_ERROR = 7;
    
 
    //! 上下文.
    private Context mContext = null;
    private ProgressDialog mProgress = null;

    /**
     * Set to true only by customDialog; nothing here resets it, so once any caller configures a
     * custom dialog it stays enabled for the rest of the process.
     */
    private static boolean mCustomDialog = false;
    /**
     * These six resource ids are written together by customDialog and are not checked; they are
     * stored exactly as passed.
     */
    private static int mStyleId;
    private static int mLayoutId;
    private static int mTitleId;
    private static int mMessageId;
    private static int mPositiveButtonId;
    private static int mNegativeButtonId;

    private static final String TITLE = "温馨提示";
    
    private static final String ALIPAY_APP_NAME = "支付宝快捷支付服务";
    

   
    
    //! 构造.
    public YouYunPackageHelper(Context context)
    {
        mContext = context;
    }
    
    /**
     * 自定义dialog.
     */
    public YouYunPackageHelper(Context context,int styleId,int layoutId,int titleId,int messageId,int positiveButtonId,int negativeButtonId)
    {
        mContext = context;
        // Because customDialog writes static fields, this constructor changes the dialog settings
        // of every instance, not only this one.
        customDialog(styleId,layoutId,titleId,messageId,positiveButtonId,negativeButtonId);
    }
    
    /**
     * 设置自定义dialog.
     */
    public static void customDialog(int styleId,int layoutId,int titleId,int messageId,int positiveButtonId,int negativeButtonId)
    {
        mCustomDialog = true;
        mStyleId = styleId;
        mLayoutId = layoutId;
        mTitleId = titleId;
        mMessageId = messageId;
        mPositiveButtonId = positiveButtonId;
        mNegativeButtonId = negativeButtonId;
    }
    
    /**
     * Each wrapper passes its fixed package-name constant to isPackageExist.
     */
    public static boolean isAliayPackageExist(Context context)
    {
        return isPackageExist(context, ALIPAY_PACKAGE_NAME);
    }
    
    public static boolean isYouniPackageExist(Context context)
    {
        return isPackageExist(context, YOUNIPAY_PACKAGE_NAME);
    }
    
    //! 包名比较忽略大小写.
    private static boolean isPackageExist(Context context, String packageName)
    {
        // Stays false when no installed package matches; on Android 11 and later the list only
        // holds packages visible to this app.
        boolean exist = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages)
        {
            if (info.packageName.equalsIgnoreCase(packageName))
            {
                exist = true;
                break;
            }
        }
        return exist;
    }
    
    //! 未安装时返回 null.
    private static String getPackageVersion(Context context, String packageName)
    {
        // Null means either no match or a matching package whose versionName is itself null;
        // callers cannot tell these apart.
        String version = null;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages)
        {
            if (info.packageName.equalsIgnoreCase(packageName))
            {
                version = info.versionName;
                break;
            }
        }
        return version;
    }

    //! 检查本应用是否声明了指定权限.
    public static boolean checkPermission(Context context, String permission)
    {
        boolean isSettedPermission = false;
        try
        {
            PackageManager pm = context.getPackageManager();
            // The first lookup only resolves this app's own package; the second repeats it with
            // GET_PERMISSIONS so requestedPermissions is filled in.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            packageInfo = pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
            String[] requestPermissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the manifest requests no permissions, which yields
            // false. A match means the permission is declared, not that it is granted at runtime.
            if (requestPermissions != null)
            {
                for (String p : requestPermissions)
                {
                    if (p.equalsIgnoreCase(permission))
                    {
                        isSettedPermission = true;
                        break;
                    }
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A lookup failure is logged and reported as false.
            Log.e(TAG, e.toString(), e);
        }
        return isSettedPermission;
    }

    //! 创建临时文件.
    private static File createTempFile(Context context)
    {
        File file;
        try
        {
            // Each call creates a new uniquely named file in the app cache directory, named from
            // the given prefix, a generated part and ".apk", for example youyun-service-123.apk.
            file = File.createTempFile("youyun-service-", ".apk", context.getCacheDir());
        }
        catch (IOException e)
        {
            Log.e(TAG, e.toString(), e);
            // Callers must handle null, which is how retrieveApkFromAssets detects a failure to
            // create the file.
            file = null;
        }
        return file;
    }

    //! 将 assets 中的 apk 复制到缓存目录, 返回文件路径.
    private String retrieveApkFromAssets(Context context, String apkName)
    {
        // Stays null when apkName is null, the temp file can't be made, or any read or write
        // throws.
        String path = null;
        
        InputStream is = null;
        FileOutputStream fos = null;
        
        if (apkName != null)
        {
            try
            {
                is = context.getAssets().open(apkName);
                File file = createTempFile(context);
                if (file != null)
                {
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int len = -1;
                    // read returns -1 at end of stream, and the loop ends there; with a 1024-byte
                    // buffer it does not return 0, so the copy is not cut short.
                    while ((len = is.read(buf)) > 0)
                    {
                        fos.write(buf, 0, len);
                    }
                    // The path is set only after the whole copy succeeds.
                    path = file.getAbsolutePath();
                }
            }
            catch (IOException e)
            {
                Log.e(TAG, e.toString(), e);
            }
            finally
            {
                // Each stream is closed in its own try, so a failure closing the output still lets
                // the input close.
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException e)
                    {
                        Log.e(TAG, e.toString(), e);
                    }
                }
                
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        Log.e(TAG, e.toString(), e);
                    }
                }
            }
        }
        
        return path;
    }

    //! 获取 apk 文件包信息.
    private static PackageInfo getApkInfo(Context context, String apkPath)
    {
        // getPackageArchiveInfo returns null when the file cannot be parsed as a package.
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
    }

    //! 获取 apk 文件版本号.
    private static String getApkVersion(Context context, String apkPath)
    {
        // Returns null when the path is null, the archive is unreadable, or its versionName is
        // absent.
        String version = null;
        if (apkPath != null)
        {
            PackageInfo info = getApkInfo(context, apkPath);
            if (info != null)
            {
                version = info.versionName;
            }
        }
        return version;
    }
    
    //! 修改文件权限.
    private static void chmod(String mode, String path)
    {
        try
        {
            String cmd = "chmod " + mode + " " + path;
            // waitFor blocks the calling thread until chmod exits; code is the exit status,
            // normally 0 on success.
            int code = Runtime.getRuntime().exec(cmd).waitFor();
            Log.d(TAG, "chmod: [" + mode + "][" + path + "][" + code + "]");
        }
        catch (Exception e)
        {
            // Failures, including an interrupted wait, are only logged, so callers get no signal
            // that the mode was not applied.
            Log.e(TAG, e.toString(), e);
        }
    }
}
