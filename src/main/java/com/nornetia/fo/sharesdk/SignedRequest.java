/*
 * Typed Volley request whose result is parsed as BaseModel<BaseFileOption>. It differs from its
 * base only in the headers it sends with every attempt.
 */
package com.nornetia.fo.sharesdk;

import android.content.Context;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;
import com.quararex.net.TypedRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class SignedRequest extends TypedRequest<BaseModel<BaseFileOption>> {
    final DynamicSendShareSdkActivity activity;

    SignedRequest(DynamicSendShareSdkActivity ctx, int method, String url, Type type,
                  com.android.volley.Response.Listener<BaseModel<BaseFileOption>> listener,
                  com.android.volley.Response.ErrorListener errorListener, Context context) {
        super(method, url, type, listener, errorListener, context);
        this.activity = ctx;
    }

    // Supplies the request headers, including the cookie header.
    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        // Headers are built fresh from the activity context on each call. The cookie helper then
        // adds its header to that same map before the map is returned, so the cookie step depends
        // on the base map already existing.
        HashMap<String, String> headers = com.quararex.dna.network.HttpClientApi.buildHeaders(activity.activity);
        com.quararex.dna.network.CookieHelper.addCookieHeader(activity.activity, headers);
        return headers;
    }
}
