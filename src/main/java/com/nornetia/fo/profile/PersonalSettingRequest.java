/*
 * Typed Volley request whose response is parsed as BaseModel<String>. The constructor passes its
 * arguments straight to TypedRequest, and the activity is kept to supply the context used when
 * building each request's headers.
 */
package com.nornetia.fo.profile;

import android.content.Context;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.net.TypedRequest;

import java.lang.reflect.Type;
import java.util.Map;

class PersonalSettingRequest extends TypedRequest<BaseModel<String>> {
    final PersonalSettingActivity activity;

    PersonalSettingRequest(PersonalSettingActivity activity, int method, String url, Type type, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener, Context context) {
        super(method, url, type, listener, errorListener, context);

        this.activity = activity;
    }

    /**
     * Headers come from HttpClientApi.buildHeaders, using this activity as context, plus the
     * session cookie, so each request carries them.
     */
    @Override
    public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
        Map<String, String> headers = HttpClientApi.buildHeaders(activity.thisActivity);
        // The cookie goes into the same map that buildHeaders returned, so it is sent along with
        // the standard headers.
        CookieHelper.addCookieHeader(activity.thisActivity, headers);
        return headers;
    }
}
