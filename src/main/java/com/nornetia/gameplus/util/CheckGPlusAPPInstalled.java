/*
 * Asks a companion app for a phone number and login ticket by broadcast, and reports the outcome
 * through a CheckGAppInstalledCallback. The app is identified by package name and must have a
 * version code above 100. registerReceiverAndGetTicket shows a non-cancelable progress dialog,
 * registers the shared TicketReceiver for a per-app reply action, then sends the request
 * broadcast. TicketReceiver delivers the real result, and a 5-second timer delivers -100 if no
 * reply came. The two sides share state only through the static fields here: the reply action, the
 * isReceived flag, the callback and the dialog, so a second call before the first finishes
 * overwrites the first call's callback and dialog.
 */
package com.nornetia.gameplus.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.Log;

import com.nornetia.gameplus.callback.CheckGAppInstalledCallback;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 检查G+应用是否安装，如果有，则获取当前所安装的G+内的电话号码及其并登录票 如果失败，返回错误代码-100
 * 
 * 以下三种情况之一导致返回-100:
 * 5秒内没有收到完成的receiver回调, 手机里没有安装G+, G+的版本号不大于100
 */
public class CheckGPlusAPPInstalled
{
    final public static String TAG = "CheckGPlusAPPInstalled";

    /** 请求码 */
    public final static int REQUEST_CODE_TICKET = 1;
    /** G+发送手机号码和LoginTicket的接受者的Action */
    static String mReceiverPhoneTicketAction = "";
    /** 是否已经返回过一次 */
    static boolean isReceived = false;
    /* 应用获取电话号码的广播接收器 */
    static BroadcastReceiver mReceiver = new TicketReceiver();

    /** 自定义滚动对话框 */
    static ProgressDialog mProgressDialog;

    /** 回调接口 */
    static CheckGAppInstalledCallback mycallback;

    /**
     * 请求获取手机号码和LoginTicket ，等待返回Intent
     */
    public static void registerReceiverAndGetTicket(final Activity activity,
            CheckGAppInstalledCallback callback)
    {
        // Cleared first so a flag left true by an earlier call cannot make this call's timeout
        // skip its -100; TicketReceiver sets it to true when the reply arrives.
        isReceived = false;
        mycallback = callback;

        // Built from the caller's package name, e.g. package a.b gives
        // a.b.receiver.GET_PHONE_TICKET_RESPONSE; it is sent with the request so the companion app
        // answers on it, and TicketReceiver matches against it.
        mReceiverPhoneTicketAction = activity.getPackageName()
                + ".receiver.GET_PHONE_TICKET_RESPONSE";
        // 滚动提示框
        mProgressDialog = new ProgressDialog(activity);

        mProgressDialog.setMessage(activity.getString(ResourceUtil
                .getStringId(activity, "gl_waitting")));
        // Non-cancelable, so the dialog stays until the reply, the not-installed path or the
        // timeout removes it.
        mProgressDialog.setCancelable(false);
        Util.showProgress(mProgressDialog);

        // The receiver is registered before the request is broadcast so a fast reply cannot arrive
        // unheard; a failed registration is only logged, and the timeout later reports -100 since
        // isReceived stays false.
        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction(mReceiverPhoneTicketAction);
        try {
            activity.registerReceiver(mReceiver, localFilter);
        }
        catch (Exception e)
        {
            Log.e(TAG, "register receiver mFinishActivityReciever exception: ", e);
        }

        // 检查手机里的G+是否已经安装 当G+版本不大于100时忽略G+
        if (false == chkGhomeAppInstalledAndVersion(activity))
        {
            // When the app is missing or too old, the dialog is removed and -100 is reported at
            // once, with no timer and no request broadcast; the callback must be non-null here
            // since it is invoked without a check.
            if (mProgressDialog != null)
            {
                Util.removeProgress(mProgressDialog);
            }
            mycallback.callback(-100, "", "", "");
            return;
        }
        // 5秒超时
        Timer receiverOutTimer = new Timer();
        // The Timer thread fires once after 5000 ms and hands its work to runOnUiThread, because
        // the dialog must be touched on the main thread.
        receiverOutTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                if (isReceived == false)
                {
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The timeout is reported only while this app owns the top task;
                            // otherwise, while there is still no reply and the activity is not
                            // finishing, the same runnable is re-posted every 5000 ms on a
                            // main-thread Handler, so -100 waits until the app is back in front.
                            if (isTopActivity(activity))
                            {
                                // 如果超时,返回-100
                                if (mycallback != null)
                                {
                                    mycallback.callback(-100, "", "", "");
                                    // Nulling the callback keeps a reply arriving after the
                                    // timeout from reaching the caller, since TicketReceiver
                                    // checks for null before calling.
                                    mycallback = null;
                                }

                                //移除滚动条
                                try
                                {
                                    if (mProgressDialog != null)
                                    {
                                        Util.removeProgress(mProgressDialog);
                                    }
                                    activity.unregisterReceiver(mReceiver);
                                }
                                catch (Exception e)
                                {
                                    Log.e(TAG, "unregister receiver mReceiver exception: ", e);
                                }
                            }
                            else if (isReceived == false && !activity.isFinishing())
                            {
                                // 不在前台时, 回到前台后再返回-100
                                new Handler().postDelayed(this, 5000);
                            }
                        }
                    });
                }
            }
        }, 5000);

        // 向G+请求手机号码和LoginTicket
        Intent intent2 = new Intent();
        // The request carries the reply action as the extra responseReceiverAction, which is the
        // only action the receiver registered above listens for.
        intent2.setAction("com.sdo.akaccountkey.RECEIVER.GET_PHONE_TICKET_REQUEST");
        intent2.putExtra("responseReceiverAction", mReceiverPhoneTicketAction);
        activity.sendBroadcast(intent2);
    }

    /**
     * 检查G+是否安装，且G+客户端的版本号是否大于100
     * 
     * @return 返回值true时才发起G+广播，否则直接忽略G+
     */
    private static boolean chkGhomeAppInstalledAndVersion(Activity activity)
    {
        final String GhomeAppName = "com.sdo.sdaccountkey";
        boolean chkResult = false;

        PackageInfo info = null;
        try
        {
            // Any exception from the lookup, such as for a package that is not installed, leaves
            // info null and the result false.
            info = activity.getPackageManager().getPackageInfo(GhomeAppName, 0);
        }
        catch (Exception ex)
        {
            info = null;
        }

        if (null != info)
        {
            // Strictly greater: versionCode 100 gives false, 101 gives true.
            if (info.versionCode > 100)
                chkResult = true;
        }
        return chkResult;
    }

    /** 判断当前应用是否处于任务栈最顶层 */
    protected static boolean isTopActivity(Activity activity)
    {
        String packageName = activity.getPackageName();
        ActivityManager activityManager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is fetched and its top activity's package compared with
        // this app's; an empty list gives false.
        List<ActivityManager.RunningTaskInfo> mRunning = activityManager.getRunningTasks(1);
        if (0 < mRunning.size())
        {
            System.out.println("" + mRunning.get(0).topActivity.getPackageName());
            if (packageName.equals(mRunning.get(0).topActivity.getPackageName()))
            {
                return true;
            }
        }
        return false;
    }

}
