package com.quararex.net;

import android.content.Context;

import com.android.volley.Response;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** A TypedRequest that posts a JSON text as its body. */
public class BodyRequest<T> extends TypedRequest<T> {

    private final String body;

    public BodyRequest(int method, String url, String body, Type type, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, Context context) {
        super(method, url, type, listener, errorListener, context);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
    }
}
