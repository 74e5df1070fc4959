package com.nornetia.fo.chat;

import static com.nornetia.fo.chat.ChatTestSupport.call;
import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.dynamic.DynamicTestSupport;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat window: a text typed and sent is stored with the room and reaches the other user's long poll. */
@RunWith(RobolectricTestRunner.class)
public class ChatMainActivityTest {

    @Test
    public void sentMessageIsStoredAndDelivered() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = DynamicTestSupport.user(s, 101, "甲");
        String other = DynamicTestSupport.user(s, 102, "乙");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 101, "甲", me);

        ChatMainActivity a = Robolectric.buildActivity(ChatMainActivity.class,
                new Intent(ctx, ChatMainActivity.class).putExtra("user_id", 102)).setup().get();
        waitFor(() -> a.room != null && a.hasJoinedRoom);
        a.messageInput.setText("你好");
        a.sendButton.performClick();
        waitFor(() -> a.messages.size() == 1 && new ChatDataTask(ctx).getMsgListTop(a.room.RoomId, 10).size() == 1);

        // the other phone's poll first hears of the room, then, once it has fetched the room, gets the message
        JsonObject news = JsonParser.parseString(call(s, "/push", other, "")).getAsJsonObject().getAsJsonObject("ReturnObject");
        JsonObject room = news.getAsJsonArray("LatestMessageCount").get(0).getAsJsonObject();
        assertEquals(1, room.get("Count").getAsInt());
        assertTrue(room.get("JsonContent").getAsString().contains("你好"));
        call(s, "/api/Chat/GetRoomsWithIds", other, "[\"" + a.room.RoomId + "\"]");
        news = JsonParser.parseString(call(s, "/push", other, "")).getAsJsonObject().getAsJsonObject("ReturnObject");
        assertTrue(news.getAsJsonArray("RoomMessage").get(0).getAsJsonObject().get("JsonContent").getAsString().contains("你好"));
    }
}
