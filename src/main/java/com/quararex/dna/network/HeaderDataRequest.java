package com.quararex.dna.network;

import android.content.Context;

import com.a.a.r;
import com.quararex.net.TypedRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

final class HeaderDataRequest<T> extends TypedRequest<T> {

	final Map headers;
	final Context context;

	HeaderDataRequest(
			final int method,
			final String url,
			final Type t,
			final r.b_2<T> listener,
			final r.a_2 errorListener,
			final Context cookiesContext,
			final Context context,
			final Map headers) {
		
		super(method, url, t, listener, errorListener, cookiesContext);
		this.context = context;
		this.headers = headers;
	}

	@Override
	public Map<String, String> j() throws com.a.a.a_2 {
		final HashMap<String, String> headers = HttpClientApi.buildHeaders(context);
		CookieHelper.addCookieHeader(context, headers);
		return headers;
	}

	@Override
	protected Map<String, String> o() throws com.a.a.a_2 {
		return headers;
	}
}
