package com.nornetia.fo.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.network.CookieHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** A second phone talking to the stand-in directly (users and sign-in: DynamicTestSupport). */
public final class ChatTestSupport {
    private ChatTestSupport() {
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
