package com.quararex.dna.network;

import android.content.Context;

import com.a.a.r;
import com.quararex.net.BodyRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class StringRequest<T> extends BodyRequest<T> {
	
	final Context context;
	
	StringRequest(final int method, final String url, final String body, final Type t,
	        final r.b_2<T> listener,
	        final r.a_2 errorListener,
	        final Context cookiesContext,
	        final Context context) {
		
		super(method, url, body, t, listener, errorListener, cookiesContext);
		this.context = context;
	}

	@Override
	public Map<String, String> j() throws com.a.a.a_2 {
		final HashMap<String, String> headers = HttpClientApi.buildHeaders(context);
		CookieHelper.addCookieHeader(context, headers);
		return headers;
	}
}
