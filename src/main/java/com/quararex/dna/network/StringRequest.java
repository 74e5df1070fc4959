/*
 * Volley request (through BodyRequest) carrying the caller's string body, created by
 * HttpClientApi.postRaw. Its headers are built fresh on each call from HttpClientApi.buildHeaders
 * plus the Cookie header from CookieHelper.addCookieHeader.
 */
package com.quararex.dna.network;

import android.content.Context;

import com.android.volley.Response;
import com.quararex.net.BodyRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class StringRequest<T> extends BodyRequest<T> {
	
	final Context context;
	
	StringRequest(final int method, final String url, final String body, final Type t,
	        final Response.Listener<T> listener,
	        final Response.ErrorListener errorListener,
	        final Context cookiesContext,
	        final Context context) {
		
		super(method, url, body, t, listener, errorListener, cookiesContext);
		this.context = context;
	}

	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		final HashMap<String, String> headers = HttpClientApi.buildHeaders(context);
		// Runs after buildHeaders, so the returned map holds both the "data" header and Cookie.
		CookieHelper.addCookieHeader(context, headers);
		return headers;
	}
}
