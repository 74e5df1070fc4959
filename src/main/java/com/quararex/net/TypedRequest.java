package com.quararex.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.ApiError;
import com.quararex.dna.network.CookieHelper;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * A Volley request whose JSON answer is parsed with Gson into the given type. The session cookies the
 * server sets are kept in the CacheStore of the given context, where CookieHelper reads them back. A
 * multipart entity, when set, is sent as the body.
 */
public class TypedRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Type type;
    private final Response.Listener<T> listener;
    private final Context context;
    private MultipartEntity entity;

    public TypedRequest(int method, String url, Type type, Response.Listener<T> listener,
                        Response.ErrorListener errorListener, Context context) {
        super(method, url, errorListener);
        this.type = type;
        this.listener = listener;
        this.context = context;
    }

    /**
     * The URL with each byte of a character outside ASCII, and each space, sent as a percent escape, as a
     * device's HTTP stack sends it (the JVM's stack, which runs the app here, sends them raw).
     */
    @Override
    public String getUrl() {
        StringBuilder url = new StringBuilder();
        for (byte b : super.getUrl().getBytes(StandardCharsets.UTF_8)) {
            if (b < 0 || b == ' ') {
                url.append('%').append(String.format("%02X", b & 0xff));
            } else {
                url.append((char) b);
            }
        }
        return url.toString();
    }

    public void setMultipartEntity(MultipartEntity entity) {
        this.entity = entity;
    }

    @Override
    public String getBodyContentType() {
        return entity != null ? entity.getContentType() : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return entity != null ? entity.toByteArray() : super.getBody();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        keepCookie(response);
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = GSON.fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /** An error status whose body is the API envelope becomes an ApiError with its code and message. */
    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null && response.data.length > 0) {
            try {
                BaseModel<?> model = GSON.fromJson(new String(response.data, StandardCharsets.UTF_8), BaseModel.class);
                if (model != null) {
                    return new ApiError(response, model.ReturnCode, model.Message);
                }
            } catch (Exception e) {
                // not an envelope: the plain error stands
            }
        }
        return error;
    }

    private void keepCookie(NetworkResponse response) {
        String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (cookie == null || context == null) {
            return;
        }
        String pair = cookie.split(";", 2)[0];
        int eq = pair.indexOf('=');
        String name = eq > 0 ? pair.substring(0, eq).trim() : "";
        if (CookieHelper.GAME_COOKIE_NAME.equals(name) || CookieHelper.CHAT_COOKIE_NAME.equals(name)) {
            CacheStore.getInstance(context).put(name, pair.substring(eq + 1));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
