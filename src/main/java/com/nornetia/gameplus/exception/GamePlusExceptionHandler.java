/*
 * Uncaught-exception handler that reports a crash to a server and then passes the crash on to the
 * handler that was the default when this object was built. Only the first crash seen by any
 * instance sends a report. The report holds the exception message and every stack frame, along
 * with the device id and the app version. It goes out as a signed GET on a background executor,
 * and only when Assembly.sendReportWhenCrash is set.
 */
package com.nornetia.gameplus.exception;

import android.content.Context;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.network.HttpConnecter;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.IMEIUtil;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.io.IOException;

/**
 * 崩溃日志接口
 *
 */
public class GamePlusExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static Boolean send = false;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context act = null;

    public GamePlusExceptionHandler(Context act) {
        this.act = act;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogDebugger.println("exception:" + ex.getMessage());
        // The flag is static, so later crashes skip the report and go straight to the delay and
        // the previous handler.
        synchronized (send) {
            if (send == false) {
                send = true;
                sendCrashReport(ex);
            }
        }
        // Gives the background upload one second to run before control passes to the previous
        // handler.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        mDefaultHandler.uncaughtException(thread, ex);
    }

    private void sendCrashReport(Throwable ex) {
        if (Assembly.sendReportWhenCrash) {
            StringBuffer errorLog = new StringBuffer();
            errorLog.append(ex.getMessage());
            StackTraceElement[] trace = ex.getStackTrace();
            // Frames are appended after the message with no separator, and each one is also
            // written to the debug log.
            for (int i = 0; i < trace.length; i++) {
                errorLog.append(trace[i].toString());
                LogDebugger.println(trace[i].toString());
            }
            // String concatenation sends a null id as the text "null".
            String deviceid = "" + IMEIUtil.getDeviceIdAndroidId(act);
            String game_version = ManifestUtil.getApkVersionName(act);
            String error_info = errorLog.toString();

            // deviceid, error_info and game_version are URL-encoded. The signature covers this exact string, so field order
            // and encoding must stay in step with what is sent.
            final String plainText = "deviceid=" + EncoderUtil.encode(deviceid) + "&error_info=" + EncoderUtil.encode(error_info) + "&game_version=" + EncoderUtil.encode(game_version) +
                    "&sdk_version=v3.3.2.3&system_type=android";

            final String sign = SignUtil.sign(plainText);

            final String crashUrl = RequestConstant.getExceptionReportUrl();
            // 异步上报崩溃信息
            GLRequestExecutor.doAsync(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The sign parameter is appended after the signed fields and is not part
                        // of plainText.
                        HttpConnecter.get(crashUrl + "?" + plainText + "&sign=" + sign);
                    } catch (IOException e) {
                        LogDebugger.exception(e.getMessage(), e);
                    }
                }
            });
        }
    }
}
