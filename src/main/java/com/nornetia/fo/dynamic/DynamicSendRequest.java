/*
 * Volley request whose reply is parsed into BaseModel<BaseFileOption> using the given Type,
 * holding a DynamicSendActivity for its context. Its only change is to the headers: each
 * getHeaders call builds a map from HttpClientApi.createParamMap and adds the cookie header
 * through CookieHelper, so each send carries the cookies current at that moment.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.net.TypedRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class DynamicSendRequest extends TypedRequest<BaseModel<BaseFileOption>> {
	
	final DynamicSendActivity activity;

	DynamicSendRequest(DynamicSendActivity activity, int method, String url, Type type, com.android.volley.Response.Listener l, com.android.volley.Response.ErrorListener errorListener, Context ctx) {
		super(method, url, type, l, errorListener, ctx);
		this.activity = activity;
	}
	
	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		HashMap<String,String> map = HttpClientApi.createParamMap(activity.context);
		CookieHelper.addCookieHeader(activity.context, map);
		return map;
	}
}
