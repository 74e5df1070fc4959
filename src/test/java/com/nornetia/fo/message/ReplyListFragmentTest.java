package com.nornetia.fo.message;

import static com.nornetia.fo.chat.ChatTestSupport.call;
import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornetia.fo.chat.ChatTestSupport;
import com.nornetia.fo.message.store.MessageCountStore;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.ChatRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "replied to me" list: shows the replies the server keeps for the user and clears the unread count. */
@RunWith(RobolectricTestRunner.class)
public class ReplyListFragmentTest {

    @Test
    public void showsRepliesAndClearsTheCount() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = ChatTestSupport.user(s, 302, "己");
        Context ctx = RuntimeEnvironment.getApplication();
        ChatTestSupport.signIn(ctx, 302, "己", me);
        JsonObject reply = JsonParser.parseString("{\"ReplyId\":5,\"Contents\":\"说得好\",\"ReplyDate\":\"2026-01-01T10:00:00\","
                + "\"SectionName\":\"综合\",\"UserInfo\":{\"UserId\":301,\"UserName\":\"戊\"},"
                + "\"Article\":{\"ArticleId\":9,\"Title\":\"标题\"}}").getAsJsonObject();
        ChatRoutes.notice("302", ChatRoutes.REPLY, reply);
        MessageCountStore.setCount(ctx, "key_message_count", ChatRoutes.REPLY, 1);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReplyListFragment fragment = ReplyListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        fragment.setUserVisibleHint(true);

        waitFor(() -> fragment.items.size() == 1);
        assertEquals("说得好", fragment.items.get(0).Contents);
        assertEquals(1, fragment.adapter.getCount());
        assertEquals(0, MessageCountStore.getCount(ctx, "key_message_count", ChatRoutes.REPLY));
        assertEquals("{}", JsonParser.parseString(call(s, "/api/Message/GetMessageCount", me, null))
                .getAsJsonObject().get("ReturnObject").toString());
    }
}
