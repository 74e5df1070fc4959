/*
 * Turns an API path, parameters and callbacks into a Volley request on the RequestManager queue.
 * apiUrl and fileUrl pick a base URL from a process-wide test flag. The send methods put
 * parameters into the query string for method 0 or into a form-parameter map otherwise, wrap them
 * in HeaderDataRequest, DataRequest or StringRequest, set a retry policy and enqueue. Each request
 * reads its headers from buildHeaders and CookieHelper when Volley asks for them. Failures reach
 * one of the Api*ErrorListener classes, which fall back to handleError when the caller gave no
 * callback.
 */
package com.quararex.dna.network;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quararex.dna.R;
import com.quararex.dna.utils.AppInfoUtils;
import com.quararex.dna.utils.DeviceAppInfo;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.utils.UrlEncoder;
import com.quararex.dna.widgets.LoadingDialog;
import com.quararex.net.RequestManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class HttpClientApi {
    /**
     * Used as the timeout of every default retry policy built below.
     */
    public final static int TIMEOUT_MS = 30 * 1000;
    public final static int LONG_TIMEOUT_MS =  60 * 1000;
    public final static int DEFAULT_FLAG = 0;


    /**
     * Static and mutable, so setTestMode or a direct write switches apiUrl and fileUrl for every
     * later call in the process. Requests already built keep their URL.
     */
    public static boolean useTestServer = false;

    public static String TAG = HttpClientApi.class.getSimpleName();

    public static boolean sessionEnabled = true;
    public static String extraParam = "";
    public static String testApiBase = "http://203.0.113.10:8050";
    public static String testFileBase = "http://203.0.113.10:8051";

    /**
     * Read once when the class loads; a later change to the system property has no effect unless
     * the field is reassigned.
     */
    public static String apiBase = System.getProperty("fo.api.base", "");
    public static String fileBase = System.getProperty("fo.file.base", "");

    /**
     * Plain concatenation with no slash handling: base "B" and path "/x" give "B/x", while path
     * "x" gives "Bx".
     */
    public static String apiUrl(String path) {
        return useTestServer ? (testApiBase + path) : (apiBase + path);
    }

    public static String fileUrl(String path) {
        return useTestServer ? (testFileBase + path) : (fileBase + path);
    }

    public static void init() {
    }

    /**
     * Instance methods that write and read the static flag, so any instance changes the mode for
     * all callers.
     */
    public void setTestMode(boolean testMode) {
        HttpClientApi.useTestServer = testMode;
    }

    public boolean isTestMode() {
        return HttpClientApi.useTestServer;
    }


    /**
     * Returns a new map on each call, so callers can fill it without sharing state between
     * requests.
     */
    public static HashMap<String, String> createParamMap(Context context) {
        HashMap<String, String> map = new HashMap<String, String>();
        return map;
    }

    /**
     * Builds a single header named "data" whose value is space-separated Name/value pairs in a
     * fixed order. Server version and game id come from app metadata, then the client version name
     * and SDK version, with the device model last, e.g. "ServerVersion/3 ClientVersion/1.2 ...". A
     * null lookup is appended as "null" by StringBuffer.
     */
    public static HashMap<String, String> buildHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<String, String>();
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("ServerVersion");
        sBuffer.append("/");
        sBuffer.append(AppInfoUtils.getMetaData(context, "SERVER_VERSION"));
        sBuffer.append(" ");
        sBuffer.append("ClientVersion");
        sBuffer.append("/");
        sBuffer.append(DeviceAppInfo.getVersionName(context));
        sBuffer.append(" ");
        sBuffer.append("");
        sBuffer.append("/");
        sBuffer.append("1");
        sBuffer.append(" ");
        sBuffer.append("OSVersion");
        sBuffer.append("/");
        sBuffer.append(DeviceAppInfo.getSdkVersionName());
        sBuffer.append(" ");
        sBuffer.append("GameId");
        sBuffer.append("/");
        sBuffer.append(AppInfoUtils.getMetaData(context, "GAME_ID"));
        sBuffer.append(" ");
        // Manufacturer and model are joined with no separator before interleave processes them.
        String model = DeviceUtils2.getManufacturer() + ""
                + DeviceUtils2.getModel();
        model = interleave(model, "");

        sBuffer.append("Model");
        sBuffer.append("/");
        sBuffer.append(model);
        headers.put("data", sBuffer.toString());
        return headers;
    }

    /**
     * Returns null or empty text as is. Otherwise Matcher.replaceAll replaces every match of the
     * compiled pattern, treating "$" and backslash in replacement as special.
     */
    public static String interleave(String text, String replacement) {
        return text != null && !"".equals(text) ? Pattern.compile("").matcher(text).replaceAll(replacement) : text;
    }

    /**
     * Delegates to sendRequestWithExtra with the default policy and no tag. As a static
     * synchronized method it locks on the class, but only while building and enqueuing, not during
     * the network call.
     */
    public static synchronized <T> void sendRequest(final int method,
                                                    final Context context,
                                                    final String url,
                                                    final Map<String, String> params,
                                                    final Type type,
                                                    final Response.Listener<T> listener,
                                                    final ErrorCallback errorListener,
                                                    LoadingDialog loadingDialog
    ) {
        sendRequestWithExtra(method, context, url, params, type, listener, errorListener, null, null, loadingDialog);
    }

    /**
     * Null params are allowed on both paths. Errors go through ApiPostErrorListener, and for
     * methods other than 0 the filled paramMap is what HeaderDataRequest returns from getParams.
     */
    public static synchronized <T> void sendRequestWithExtra(final int method,
                                                    final Context context,
                                                    final String url,
                                                    final Map<String, String> params,
                                                    final Type type,
                                                    final Response.Listener<T> listener,
                                                    final ErrorCallback errorListener,
                                                    final RetryPolicy policy,
                                                    final Object extra,
                                                    LoadingDialog loadingDialog
    ) {
        final RequestQueue queue = RequestManager.getRequestQueue();
        Map<String, String> paramMap = createParamMap(context);
        String actionUrl = url;
        // method 0 (GET) sends the parameters in the query string
        if (method != 0) {
            // The caller's params are merged in after the base map, so a caller key overrides a
            // base key of the same name.
            paramMap.putAll(createParamMap(context));
            if (params != null) {
                paramMap.putAll(params);
            }
        } else {
            StringBuilder urlBuilder = new StringBuilder(url);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue();
                    // A "?" starts the query only if the URL has none yet; otherwise "&" joins.
                    // URL "U" with a=1,b=2 gives "U?a=1&b=2", and "U?k=0" gives "U?k=0&a=1&b=2".
                    // Order follows the map's iteration, and UrlEncoder encodes only values, not
                    // keys.
                    urlBuilder.append(urlBuilder.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=")
                            .append(UrlEncoder.encode(value));
                }
            }
            actionUrl = urlBuilder.toString();
        }

        // The same context serves as cookies context and header context. For method 0, paramMap
        // stays as createParamMap returned it, because params went into the URL.
        final HeaderDataRequest<T> request = new HeaderDataRequest<T>(method,
                actionUrl, type, listener, new ApiPostErrorListener(loadingDialog, errorListener, context),
                context, context, paramMap);
        if (policy != null) {
            request.setRetryPolicy(policy);
        } else {
            // Volley's DefaultRetryPolicy(timeout, retries, multiplier) here gives one attempt of
            // up to TIMEOUT_MS with no retry, so a slow server yields a TimeoutError after 30 000
            // ms.
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1));
        }

        if (extra != null) {
            // A tag lets callers cancel the request later with RequestQueue.cancelAll(tag); a null
            // extra leaves it untagged.
            request.setTag(extra);
        }

        // Logs the final URL, including any GET query parameters.
        ToastUtils.log(TAG, "----->" + actionUrl);
        queue.add(request);
    }

    /**
     * Same URL and parameter rules as sendRequestWithExtra, except that null params skip both
     * branches. It builds a DataRequest with ApiGetErrorListener, sets no tag and is not
     * synchronized.
     */
    public static <T> void sendRequestWithPolicy(final int method,
                                                 final Context context,
                                                 final String url,
                                                 final Map<String, String> params,
                                                 final Type type,
                                                 final Response.Listener<T> listener,
                                                 final ErrorCallback errorListener,
                                                 final RetryPolicy policy,
                                                 LoadingDialog loadingDialog) {
        final RequestQueue queue = RequestManager.getRequestQueue();
        Map<String, String> paramMap = createParamMap(context);

        String actionUrl = url;
        if (params != null) {
            // method 0 (GET) sends the parameters in the query string
            if (method == 0) {
                StringBuilder urlBuilder = new StringBuilder(url);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue();
                    urlBuilder.append(urlBuilder.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=")
                            .append(UrlEncoder.encode(value));
                }
                actionUrl = urlBuilder.toString();
            } else {
                paramMap.putAll(params);
            }
        }

        final DataRequest<T> request = new DataRequest<T>(method,
                actionUrl, type, listener, new ApiGetErrorListener(loadingDialog, errorListener, context),
                context, context, paramMap);

        if (policy != null) {
            request.setRetryPolicy(policy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1));
        }
        queue.add(request);
    }

    public static <T> void getApi(final Context context,
                                  String path,
                                  Map<String, String> params,
                                  Type type,
                                  Response.Listener<T> listener,
                                  ErrorCallback errorListener,
                                  LoadingDialog loadingDialog) {
        // Method 0 is Volley's Request.Method.GET, and the path is appended to the API base.
        sendRequestWithPolicy(0, context, HttpClientApi.apiUrl(path), params,
                type, listener, errorListener, null, loadingDialog);
    }

    public static <T> void postApi(final Context context,
                                   String path,
                                   Map<String, String> params,
                                   Type type,
                                   Response.Listener<T> listener,
                                   ErrorCallback errorListener,
                                   LoadingDialog loadingDialog) {
        // Method 1 is Volley's Request.Method.POST, so params travel as the form body.
        sendRequestWithPolicy(1, context, HttpClientApi.apiUrl(path), params,
                type, listener, errorListener, null, loadingDialog);
    }

    public static <T> void getFile(final Context context,
                                   String path,
                                   Map<String, String> params,
                                   Type type,
                                   Response.Listener<T> listener,
                                   ErrorCallback errorListener,
                                   LoadingDialog loadingDialog) {
        // Same as getApi but against the file base from fileUrl.
        sendRequestWithPolicy(0, context, HttpClientApi.fileUrl(path), params,
                type, listener, errorListener, null, loadingDialog);
    }

    public static <T> void postWithPolicy(final Context context,
                                          String url,
                                          Map<String, String> params,
                                          Type type,
                                          Response.Listener<T> listener,
                                          ErrorCallback errorListener,
                                          RetryPolicy policy,
                                          LoadingDialog loadingDialog) {
        // Takes a full URL, not a path, and tags the request with the static extraParam when it is
        // not null, so requests sharing that tag can be cancelled together.
        sendRequestWithExtra(1, context, url, params, type, listener, errorListener, policy, extraParam, loadingDialog);
    }

    /**
     * Posts paramJson as the raw body through StringRequest, with the single-attempt default
     * policy, no parameter map and no tag. The URL is used exactly as given.
     */
    public static synchronized <T> void postRaw(final Context context,
                                   String fullUrl,
                                   String paramJson,
                                   Type type,
                                   Response.Listener<T> listener,
                                   ErrorCallback errorListener,
                                   LoadingDialog loadingDialog) {
        final RequestQueue queue = RequestManager.getRequestQueue();

        ToastUtils.log(TAG, "----->" + fullUrl);
        final StringRequest<T> request = new StringRequest<T>(1,
                fullUrl, paramJson, type, listener, new ApiStringErrorListener(loadingDialog, errorListener, context),
                context, context);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1));
        queue.add(request);
    }

    /**
     * Default failure handling when no ErrorCallback was supplied: log, dismiss the dialog, handle
     * the two login error codes, then toast on network or timeout failures. error must be
     * non-null, and context must be non-null whenever a toast or login step runs.
     */
    public static void handleError(VolleyError error, LoadingDialog loadingDialog, Context context) {
        ToastUtils.log(TAG, "error=" + error.toString());
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // if server error
        if (error instanceof ApiError) {
            ApiError mError = (ApiError) error;

            // For either code, login starts first when context is an Activity, with context passed
            // as the callback only if it implements LoginCallback2. Logout then runs whether or
            // not login was started.
            if (mError != null && (mError.errorCode == 10406 || mError.errorCode == 10401)) {  // 未登录
                LoginUtils.LoginCallback2 callback2 = null;
                if (context instanceof LoginUtils.LoginCallback2) {
                    callback2 = (LoginUtils.LoginCallback2) context;
                }
                if (context instanceof Activity) {
                    LoginUtils.login((Activity) context, callback2);
                }
                LoginUtils.logout(context);
            }
        }

        // In Volley, NoConnectionError extends NetworkError, so it lands here too. Both branches
        // show the same no_net_work message, and other error types get no toast here.
        if (error instanceof NetworkError) {//network bad
            ToastUtils.show(context, context.getResources().getString(R.string.no_net_work));
        } else if (error instanceof TimeoutError) {// timeout
            ToastUtils.show(context,  context.getResources().getString(R.string.no_net_work));
        }

    }
}
