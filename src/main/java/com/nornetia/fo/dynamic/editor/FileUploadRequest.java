/*
 * Volley request for a picture upload whose reply is typed as BaseModel<BaseFileOption>; it
 * differs from a plain TypedRequest only in its headers.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.Context;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.net.TypedRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传加cookie
 */
class FileUploadRequest extends TypedRequest<BaseModel<BaseFileOption>> {

	final ReplyPopup owner;

	/**
	 * Passes every Volley argument to TypedRequest unchanged; the popup is kept so getHeaders can
	 * reach its context.
	 */
	FileUploadRequest(ReplyPopup owner, int method, String url, Type cls, com.android.volley.Response.Listener l, com.android.volley.Response.ErrorListener error, Context context) {
		super(method, url, cls, l, error, context);
		this.owner = owner;
	}

	@Override
	public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
		// Headers are rebuilt on every call by HttpClientApi.buildHeaders, then CookieHelper adds
		// the cookie header, both using the popup's context.
		HashMap<String, String> headers = HttpClientApi.buildHeaders(this.owner.context);
		CookieHelper.addCookieHeader(this.owner.context, headers);
		return headers;
	}

}
