package com.quararex.dna.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.BaseModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** The app's GET path (HttpClientApi.getApi over Volley) against a small local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientApiTest {

    private HttpServer server;
    private String appBase;
    private final AtomicReference<String> seenQuery = new AtomicReference<String>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/Test/Hello", ex -> {
            seenQuery.set(ex.getRequestURI().getQuery());
            ex.getResponseHeaders().add("Set-Cookie", ".DNAGameAssistant=s42; path=/");
            send(ex, 200, "{\"ReturnCode\":0,\"Message\":\"ok\",\"ReturnObject\":\"hello "
                    + ex.getRequestURI().getQuery() + "\"}");
        });
        server.createContext("/api/Test/Broken", ex -> send(ex, 500,
                "{\"ReturnCode\":10401,\"Message\":\"not signed in\",\"ReturnObject\":null}"));
        server.start();
        appBase = HttpClientApi.apiBase;
        HttpClientApi.apiBase = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void send(com.sun.net.httpserver.HttpExchange ex, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @After
    public void stopServer() {
        server.stop(0);
        HttpClientApi.apiBase = appBase;
    }

    private static void waitFor(AtomicReference<?> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void answerIsParsedAndSessionKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final AtomicReference<BaseModel<String>> result = new AtomicReference<BaseModel<String>>();
        final AtomicReference<VolleyError> error = new AtomicReference<VolleyError>();
        HttpClientApi.getApi(context, "/api/Test/Hello?a=1", Collections.singletonMap("b", "2"),
                new TypeToken<BaseModel<String>>() {}.getType(),
                new Response.Listener<BaseModel<String>>() {
                    @Override
                    public void onResponse(BaseModel<String> response) {
                        result.set(response);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(VolleyError e) {
                        error.set(e);
                    }
                }, null);
        waitFor(result);

        assertNull(error.get());
        assertEquals(0, result.get().ReturnCode);
        assertEquals("hello a=1&b=2", result.get().ReturnObject);
        assertEquals("a=1&b=2", seenQuery.get());
        // The session the server set is kept for the cookie header of later requests.
        assertEquals("s42", CacheStore.getInstance(context).get(CookieHelper.GAME_COOKIE_NAME));
    }

    @Test
    public void errorAnswerReachesErrorCallback() throws Exception {
        final AtomicReference<VolleyError> error = new AtomicReference<VolleyError>();
        HttpClientApi.getApi(RuntimeEnvironment.getApplication(), "/api/Test/Broken", null,
                new TypeToken<BaseModel<String>>() {}.getType(),
                new Response.Listener<BaseModel<String>>() {
                    @Override
                    public void onResponse(BaseModel<String> response) {
                        throw new AssertionError("no answer expected");
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(VolleyError e) {
                        error.set(e);
                    }
                }, null);
        waitFor(error);

        assertTrue(error.get() instanceof ApiError);
        assertEquals(10401, ((ApiError) error.get()).errorCode);
        assertEquals("not signed in", ((ApiError) error.get()).errorMessage);
    }

    @Test
    public void parametersOfAPlainPathGoInItsQuery() throws Exception {
        final AtomicReference<String> seen = new AtomicReference<String>();
        server.createContext("/api/Test/Echo", ex -> {
            seen.set(ex.getRequestURI().getRawPath() + " " + ex.getRequestURI().getRawQuery());
            send(ex, 200, "{\"ReturnCode\":0,\"Message\":\"ok\",\"ReturnObject\":\"\"}");
        });
        final AtomicReference<Object> done = new AtomicReference<Object>();
        HttpClientApi.getApi(RuntimeEnvironment.getApplication(), "/api/Test/Echo",
                Collections.singletonMap("key", "a b&c"),
                new TypeToken<BaseModel<String>>() {}.getType(),
                new Response.Listener<BaseModel<String>>() {
                    @Override
                    public void onResponse(BaseModel<String> response) {
                        done.set(response);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(VolleyError e) {
                        done.set(e);
                    }
                }, null);
        waitFor(done);

        assertEquals("/api/Test/Echo key=a%20b%26c", seen.get());
    }
}
