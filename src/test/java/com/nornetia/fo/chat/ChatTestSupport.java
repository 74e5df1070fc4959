package com.nornetia.fo.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.utils.LoginUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Users of the stand-in, the app signed in as one of them, and a second phone talking to the stand-in directly. */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    /** Adds a user to the stand-in; returns its session. */
    public static String user(ApiServer s, int id, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("UserId", id);
        u.addProperty("UserName", name);
        u.addProperty("HeadImage", "");
        s.store.users.put(String.valueOf(id), u);
        return s.store.openSession(String.valueOf(id));
    }

    /** What the app keeps after signing in: the user, its id, the login state and the session cookie. */
    public static void signIn(Context ctx, int id, String name, String session) {
        UserInfo info = new UserInfo();
        info.UserId = id;
        info.UserName = name;
        UserInfo.setUserInfo(ctx, info);
        CacheStore store = CacheStore.getInstance(ctx);
        store.putInt(LoginUtils.USER_ID_KEY, id);
        store.putInt("login_stat", 2);
        store.put(CookieHelper.GAME_COOKIE_NAME, session);
    }

    /** A request of another phone, with its session. */
    public static String call(ApiServer s, String path, String session, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.base() + path).openConnection();
        c.setRequestProperty("Cookie", CookieHelper.GAME_COOKIE_NAME + "=" + session);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the condition holds (the app's requests and tasks finish on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
