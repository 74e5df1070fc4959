package com.quararex.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/** The one Volley request queue of the app, made by the application at start. */
public class RequestManager {

    private static RequestQueue requestQueue;
    private static AbstractHttpClient httpClient;

    public static synchronized void init(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            throw new IllegalStateException("RequestManager.init was not called");
        }
        return requestQueue;
    }

    /** The cookie-keeping client of CookieHelper. */
    public static synchronized AbstractHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }
}
