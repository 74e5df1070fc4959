/*
 * Abstract base for the IGHomeApi interface that forwards area login, ticket and configuration
 * requests to the GamePlus class and turns their results into Callback calls. A request that comes
 * with an activity is posted to that activity's UI thread; one without an activity runs on the
 * caller's thread. Results go through doCallback, which resolves the message text through
 * ErrorCodeUtil and delivers on the UI thread when an activity is given. The overloads that take a
 * log type also pass non-excluded codes to LogReport. doExtend handles two role events by
 * answering success at once and then posting a signed, triple-DES-encrypted role report;
 * lifecycle, float icon, pay and intent hooks only log here.
 */
package com.quararex.ghome.sdk.common;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.api.impl.network.GLPostRequest;
import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.log.LogReport;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GHomeApiBase implements IGHomeApi {
    /**
     * Log types passed to logReport, one for each result path: ticket fetch, area configuration
     * and product configuration.
     */
    protected final static int LOG_UC_GETTICKET_TYPE = 5;
    protected final static int LOG_UC_AREACONFIG_TYPE = 6;
    protected final static int LOG_UC_PRODUCTCONFIG_TYPE = 7;

    public GHomeApiBase() {

    }

    @Override
    public void setGameEngine(String gameEngine) {
        LogDebugger.println("GHomeApiBase.setGameEngine() -> gameEngine=" + gameEngine);
        GamePlus.setGameEngine(gameEngine);
        LogDebugger.println("GHomeApiBase.setGameEngine() -> end");
    }

    @Override
    public void setReleaseEnvironment(boolean release) {
        LogDebugger.println("GHomeApiBase.setReleaseEnvironment() -> release=" + release);
        GamePlus.setReleaseEnvironment(release);
        LogDebugger.println("GHomeApiBase.setReleaseEnvironment() -> end");
    }

    /**
     * The end message is printed inside the runnable, so it appears only after my_setGameArea has
     * run on the UI thread, not when this method returns.
     */
    @Override
    public void loginArea(final Activity activity, final String areaId) {
        LogDebugger.println("GHomeApiBase.loginArea() -> areaId=" + areaId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GamePlus.my_setGameArea(activity, areaId);
                LogDebugger.println("GHomeApiBase.loginArea() -> end");
            }
        });
    }

    /**
     * The code returned by logout is ignored: login runs whatever the logout outcome, and the
     * caller's callback receives only login's result.
     */
    @Override
    public void switchAccount(final Activity activity, final Callback callback) {
        LogDebugger.println("GHomeApiBase.switchAccount() -> ");
        logout(activity, new Callback() {
            @Override
            public void callback(int code, String msg, Map<String, String> data) {
                login(activity, callback);
                LogDebugger.println("GHomeApiBase.switchAccount() -> end");
            }
        });
    }

    /**
     * The ticket string is passed both as the message and as the first log value, so a failed
     * fetch is reported with whatever ticket text came back.
     */
    @Override
    public void getTicket(final Activity activity, final String appId, final String areaId, final Callback callback) {
        LogDebugger.println("GHomeApiBase.getTicket() ->appId=" + appId + " areaId=" + areaId);
        final GetTicketCallback getTickCallback = new GetTicketCallback() {

            @Override
            public void callback(int code, String ticket, Map<String, String> data) {
                doCallback(activity, callback, LOG_UC_GETTICKET_TYPE, ticket, "", code, ticket, data);
            }
        };

        // With no activity there is no UI thread to post to, so my_getTicket is called directly on
        // the current thread and receives the null activity.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GamePlus.my_getTicket(activity, appId, areaId, getTickCallback);
                }
            });
        } else {
            GamePlus.my_getTicket(activity, appId, areaId, getTickCallback);
        }
    }

    /**
     * The lifecycle hooks below only log; subclasses that need lifecycle behaviour must override
     * them.
     */
    @Override
    public void pause(Activity activity) {
        LogDebugger.println("GHomeApiBase.pause()");
    }

    @Override
    public void resume(Activity activity) {
        LogDebugger.println("GHomeApiBase.resume()");
    }

    @Override
    public void stop(Activity activity) {
        LogDebugger.println("GHomeApiBase.stop()");
    }

    @Override
    public void start(Activity activity) {
        LogDebugger.println("GHomeApiBase.start()");
    }

    @Override
    public void restart(Activity activity) {
        LogDebugger.println("GHomeApiBase.restart()");
    }

    @Override
    public void create(Activity activity) {
        LogDebugger.println("GHomeApiBase.create()");
    }

    @Override
    public void showFloatIcon(Activity activity, boolean show, int style) {
        LogDebugger.println("GHomeApiBase.showFloatIcon() ->show=" + show + " position=" + style);
    }

    /**
     * The raw configuration string is wrapped in a map under the key "data", and the message
     * doubles as the first log value.
     */
    @Override
    public void getAreaConfig(Activity activity, final Callback callback) {
        LogDebugger.println("GHomeApiBase.getAreaConfig()");
        // Final copy so the anonymous callback can capture the activity, since the parameter
        // itself is not declared final.
        final Activity curActivity = activity;
        final ConfigurationCallback configCallback = new ConfigurationCallback() {
            @Override
            public void callback(int code, String msg, String data) {
                Map<String, String> retMap = new HashMap<String, String>();
                retMap.put("data", data);
                doCallback(curActivity, callback, LOG_UC_AREACONFIG_TYPE, msg, "", code, msg, retMap);
            }
        };
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GamePlus.my_getAreaConfiguration(configCallback);
                }
            });
        } else {
            GamePlus.my_getAreaConfiguration(configCallback);
        }
    }

    /**
     * Same shape as getAreaConfig, with the product log type and my_getProductConfiguration.
     */
    @Override
    public void getProductConfig(Activity activity, final Callback callback){
        LogDebugger.println("GHomeApiBase.getProductConfig()");
        final Activity curActivity = activity;
        final ConfigurationCallback configCallback = new ConfigurationCallback() {
            @Override
            public void callback(int code, String msg, String data) {
                Map<String, String> retMap = new HashMap<String, String>();
                retMap.put("data", data);
                doCallback(curActivity, callback, LOG_UC_PRODUCTCONFIG_TYPE, msg, "", code, msg, retMap);
            }
        };
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GamePlus.my_getProductConfiguration(configCallback);
                }
            });
        } else {
            GamePlus.my_getProductConfiguration(configCallback);
        }
    }

    @Override
    public void doExtend(Activity activity, int command, Map<String, String> params, final Callback callback) {
        LogDebugger.println("GHomeApiBase.doExtend() ->command=" + command + " params=" + params);
        // Set only by the two recognised commands; it selects the report branch and skips the
        // unsupported-command reply at the end.
        Boolean execute = false;
        String from = "";

        String zoneId = "";
        String level = "";
        String roleName = "";
        // Stays empty on the success paths; for other commands it carries the echoed command
        // number.
        Map<String, String> retMap = new HashMap<String, String>();

        // SUBMIT_EXTEND_DATA
        if (command == 1003) {
            // A null params map fails with -10869612 and a fresh empty map before anything is
            // parsed.
            if (params == null) {
                doCallback(activity, callback, -10869612, Constants.getErrorMsg(-10869612), new HashMap<String, String>());
                return;
            }
            // The "ucAction" entry is removed from the caller's own map, so the caller sees params
            // without it afterwards.
            String actionValue = params.remove("ucAction");
            String jsonData = params.get("data");
            JSONObject jobject = null;
            // Catching Exception covers both malformed JSON and a missing "data" entry; either
            // case leaves jobject null and is answered with -10869612 below.
            try {
                jobject = new JSONObject(jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jobject == null) {
                doCallback(activity, callback, -10869612, Constants.getErrorMsg(-10869612), new HashMap<String, String>());
                return;
            }
            // optString yields an empty string for an absent key, so missing fields are reported
            // as empty values rather than failing.
            zoneId = jobject.optString("zoneId");
            level = jobject.optString("roleLevel");
            roleName = jobject.optString("roleName");

            LogDebugger.println("GHomeApiBase.doExtend() ->json after delete ucAction : " + jobject);
            execute = true;
            from = "2";//升级
            LogDebugger.println("GHomeApiBase.doExtend()->SUBMIT_EXTEND_DATA");
            // Success is delivered before the report is sent, so the report's outcome never
            // reaches the caller.
            doCallback(activity, callback, 0, "", retMap);

        // CREATE_NEW_ROLE
        } else if (command == 1007) {
            // Same steps as command 1003; only the from value and the log text differ.
            if (params == null) {
                doCallback(activity, callback, -10869612, Constants.getErrorMsg(-10869612), new HashMap<String, String>());
                return;
            }
            String actionValue = params.remove("ucAction");
            String jsonData = params.get("data");
            JSONObject jobject = null;
            try {
                jobject = new JSONObject(jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jobject == null) {
                doCallback(activity, callback, -10869612, Constants.getErrorMsg(-10869612), new HashMap<String, String>());
                return;
            }
            zoneId = jobject.optString("zoneId");
            level = jobject.optString("roleLevel");
            roleName = jobject.optString("roleName");

            LogDebugger.println("GHomeApiBase.doExtend() ->json after delete ucAction : " + jobject);
            execute = true;
            from = "1";//角色创建
            LogDebugger.println("GHomeApiBase.doExtend()->CREATE_NEW_ROLE");
            doCallback(activity, callback, 0, "", retMap);
        }
        if (execute) {
            // The signed text uses plain values in the fixed order areaId, from, level, roleName;
            // for example, zone "12", from "2", level "30" and role "Hero" give
            // "areaId=12&from=2&level=30&roleName=Hero".
            String source = "areaId=" + zoneId + "&from=" + from + "&level=" + level + "&roleName=" + roleName;
            String sign = SignUtil.sign(source);
            String encryptData = "";

            // The encrypted payload uses a different field order and URL-encoded values, while the
            // signature covers the unencoded values, so both sides must be built from the same
            // four fields.
            String baseData = "roleName=" + EncoderUtil.encode(roleName) + "&level=" + EncoderUtil.encode(level) + "&from="
                    + EncoderUtil.encode(from) + "&areaId=" + EncoderUtil.encode(zoneId);
            try {
                // If encryption throws, encryptData keeps its initial empty literal and the check
                // below returns without sending anything.
                encryptData = DESUtil.des3encrypt(baseData, Config.RANDOM_KEY);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            execute = false;
            if ("" == encryptData) {
                return;
            }
            // Asynchronous POST of the encrypted payload and signature to the role report URL;
            // success and failure are only logged.
            GLRequestExecutor.doAsync(new GLPostRequest(getReportUrl(), encryptData, sign) {
                @Override
                protected void onSuccess(Map<?, ?> data) {
                    super.onSuccess(data);
                    LogDebugger.println("角色信息上报成功");
                }
                @Override
                protected void onFailure(Map<?, ?> data) {
                    super.onFailure(data);
                    LogDebugger.println("角色信息上报失败：" + data.get("message").toString());
                }
            });
            // Returning here keeps the unsupported-command error below from also being delivered
            // after the success reply.
            return;
        }

        // Only commands other than 1003 and 1007 end here. For them this -10869613 result, with
        // the command echoed back, is the only response.
        retMap.put("doExtendRequestCommand", String.valueOf(command));
        if (callback != null) {
            doCallback(activity, callback, -10869613, Constants.getErrorMsg(-10869613), retMap);
        }
    }

    @Override
    public void pay(Activity activity, String productName, String productId, String productDesc, String price, String extrasParams, Callback callback) {
        LogDebugger.println("GHomeApiBase.pay()");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogDebugger.println("GHomeApiBase.onNewIntent()");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogDebugger.println("GHomeApiBase.onActivityResult()");
    }

    /**
     * The toast is shown from the calling thread, while the callback is posted to the UI thread;
     * the toast type comes from the error code through ErrorCodeUtil.
     */
    protected static void doToastAndCallback(final Activity activity, final Callback callback, final int code, final String msg, final Map<String, String> data) {
        LogDebugger.println("GHomeApiBase.doToastAndCallback() -> code=" + code + " msg=" + msg + " data=" + data);
        final String errmsg = ErrorCodeUtil.getMessageByErrorCode(String.valueOf(code), msg);

        if (activity != null) {
            AlertAndToastUtil.showMessage(activity, errmsg, ErrorCodeUtil.getTypeByErrorCode(String.valueOf(code)));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.callback(code, errmsg, data);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.callback(code, errmsg, data);
            }
        }
    }

    /**
     * Delivers the result with a toast, then passes the code to logReport, which may skip it.
     */
    public static  void doToastAndCallback(Activity activity, Callback callback, int logtype, String logvalue1, String logvalue2, int code, String msg, Map<String, String> data) {
        doToastAndCallback(activity, callback, code, msg, data);
        logReport(activity, logtype, code, logvalue1, logvalue2);
    }

    /**
     * Same as the toast variant, but without any toast.
     */
    public static  void doCallback(Activity activity, Callback callback, int logtype, String logvalue1, String logvalue2, int code, String msg, Map<String, String> data) {
        doCallback(activity, callback, code, msg, data);
        logReport(activity, logtype, code, logvalue1, logvalue2);
    }

    /**
     * Code 0 is not excluded and is reported; for example 0 and -10869612 reach LogReport, while 5
     * and -100 return early.
     */
    public static void logReport(Activity activity, int logtype, int code, String logvalue1, String logvalue2) {
        // Codes -100, -10869609 and positive codes are not reported
        if (-100 == code 
                || -10869609 == code 
                || code > 0) {
            return;
        }

        LogReport.logReport(activity, logtype, code, logvalue1, logvalue2);
    }

    /**
     * The message is resolved on the caller's thread before posting, and a null callback is
     * silently ignored on both paths.
     */
    public static void doCallback(final Activity activity, final Callback callback, final int code, final String msg, final Map<String, String> data) {
            LogDebugger.println("GHomeApiBase.doCallback() -> activity=" + activity + " callback=" + callback + "code=" + code + " msg=" + msg + " data=" + data);
            final String errmsg = ErrorCodeUtil.getMessageByErrorCode(String.valueOf(code), msg);
            if (activity != null) {
            // Activity.runOnUiThread runs the task at once when already on the UI thread;
            // otherwise it queues the task, so delivery happens after this method returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.callback(code, errmsg, data);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.callback(code, errmsg, data);
            }
        }
    }

    /**
     * Built from Config.DOMAIN on each call, so the URL follows whatever domain the configuration
     * holds at report time.
     */
    private static final String getReportUrl(){
        return Config.DOMAIN + "/v1/account/reportRole";
    }

}
