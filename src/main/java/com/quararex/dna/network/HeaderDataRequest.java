/*
 * Volley request (through TypedRequest) created by HttpClientApi.sendRequestWithExtra. On every
 * header read it builds a fresh map from HttpClientApi.buildHeaders plus the cached Cookie header,
 * and it serves the map passed as headers as its form parameters.
 */
package com.quararex.dna.network;

import android.content.Context;

import com.android.volley.Response;
import com.quararex.net.TypedRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class HeaderDataRequest<T> extends TypedRequest<T> {

	/**
	 * Holds the request parameters returned by getParams, not request headers.
	 */
	final Map headers;
	final Context context;

	HeaderDataRequest(
			final int method,
			final String url,
			final Type t,
			final Response.Listener<T> listener,
			final Response.ErrorListener errorListener,
			final Context cookiesContext,
			final Context context,
			final Map headers) {
		
		super(method, url, t, listener, errorListener, cookiesContext);
		this.context = context;
		this.headers = headers;
	}

	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		// This local map shadows the field, so none of the field's entries reach the headers.
		final HashMap<String, String> headers = HttpClientApi.buildHeaders(context);
		CookieHelper.addCookieHeader(context, headers);
		return headers;
	}

	@Override
	protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
		return headers;
	}
}
