package com.nornetia.fo.chat.db;

import static com.nornetia.fo.chat.ChatTestSupport.call;
import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParser;
import com.nornetia.fo.chat.ChatTestSupport;
import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.dynamic.DynamicTestSupport;
import com.nornetia.stub.api.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The background sync: a message another user sends arrives over the long poll and is stored with its room. */
@RunWith(RobolectricTestRunner.class)
public class GlobalMessageListenerTest {

    @Test
    public void messageFromAnotherUserArrivesAndIsStored() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String other = DynamicTestSupport.user(s, 201, "丙");
        String me = DynamicTestSupport.user(s, 202, "丁");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 202, "丁", me);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalMessageListener listener = GlobalMessageListener.getInstance(activity);
        listener.register();

        String room = JsonParser.parseString(call(s, "/api/Chat/GetRoom", other, "{\"userId\":202}"))
                .getAsJsonObject().getAsJsonObject("ReturnObject").get("RoomId").getAsString();
        call(s, "/api/Chat/SendMessage", other,
                "{\"roomId\":\"" + room + "\",\"content\":\"在吗\",\"guid\":\"g1\",\"messageType\":\"0\"}");

        ChatDataTask db = new ChatDataTask(ctx);
        waitFor(() -> db.getMsgListTop(room, 10).size() == 1);
        List<ChatMessage> stored = db.getMsgListTop(room, 10);
        assertTrue(stored.get(0).JsonContent.contains("在吗"));
        ChatRoom saved = db.getRoomById(room);
        assertEquals(1, saved.Count);
        assertEquals(2, db.getMembersByRoomId(room).size());
        listener.unregister();
    }
}
