package com.nornetia.fo.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.DynamicRoutes;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.CookieHelper;
import com.quararex.dna.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Users of the stand-in, the app signed in as one of them, and articles another user posted. */
public final class DynamicTestSupport {
    private DynamicTestSupport() {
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
        store.putInt(LoginUtils.KEY_USER_ID, id);
        store.putInt("login_stat", 2);
        store.put(CookieHelper.GAME_COOKIE_NAME, session);
    }

    /** An article user posted (as /api/Articles/Send takes it), with the stand-in's 40x30 pictures of those names; returns its id. */
    public static int post(ApiServer s, int user, int category, String title, String content, String... pictures) {
        JsonObject body = new JsonObject();
        body.addProperty("Title", title);
        body.addProperty("content", content);
        body.addProperty("articleCategoryCode", category);
        JsonArray pics = new JsonArray();
        for (String name : pictures) {
            JsonObject pic = new JsonObject();
            pic.addProperty("Url", s.base() + "/img/" + name + ".png");
            pic.addProperty("Width", 40);
            pic.addProperty("Height", 30);
            pics.add(pic);
        }
        if (pictures.length > 0) {
            body.add("Pics", pics);
        }
        return DynamicRoutes.send(s, String.valueOf(user), body).get("ArticleId").getAsInt();
    }

    /** Taps each row of a post's body in turn; returns the URLs of the web pages (titled 链接查看) they opened. */
    public static List<String> linkPages(Activity a, ListView body) {
        List<String> pages = new ArrayList<String>();
        for (int row = 0; row < body.getAdapter().getCount(); row++) {
            body.performItemClick(body.getAdapter().getView(row, null, body), row, row);
            Intent page = shadowOf(a).getNextStartedActivity();
            if (page != null && BaseWebViewActivity.class.getName().equals(page.getComponent().getClassName())
                    && "链接查看".equals(page.getStringExtra("web_name"))) {
                pages.add(page.getStringExtra("web_url"));
            }
        }
        return pages;
    }

    /** Runs the main looper until the condition holds (requests and tasks finish on other threads). */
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
