package com.nornetia.fo.community;

import com.google.gson.JsonParser;
import com.nornetia.stub.api.ApiServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Calls to the stand-in as another user of the app would make them (replies, game characters). */
public final class CommunityTestSupport {
    private CommunityTestSupport() {
    }

    /** POSTs the JSON body to path with the user's session; returns the ReturnObject's ReplyId or 0. */
    public static int post(ApiServer s, String session, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Cookie", ".DNAGameAssistant=" + session);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        com.google.gson.JsonElement r = JsonParser.parseString(answer).getAsJsonObject().get("ReturnObject");
        return r != null && r.isJsonObject() && r.getAsJsonObject().has("ReplyId") ? r.getAsJsonObject().get("ReplyId").getAsInt() : 0;
    }

    /** GETs path with the user's session; returns the ReturnObject. */
    public static com.google.gson.JsonElement get(ApiServer s, String session, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.base() + path).openConnection();
        c.setRequestProperty("Cookie", ".DNAGameAssistant=" + session);
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(answer).getAsJsonObject().get("ReturnObject");
    }

    /** A new floor (replyId 0) or a reply under floor replyId. */
    public static int reply(ApiServer s, String session, int articleId, int replyId, String content) throws Exception {
        return post(s, session, replyId == 0 ? "/api/Articles/ArticleReply" : "/api/Articles/Comment",
                "{\"ArticleId\":" + articleId + ",\"replyId\":" + replyId + ",\"Content\":\"" + content + "\"}");
    }
}
