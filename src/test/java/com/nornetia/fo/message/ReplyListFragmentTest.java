package com.nornetia.fo.message;

import static com.nornetia.fo.chat.ChatTestSupport.call;
import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.nornetia.fo.chat.ChatTestSupport;
import com.nornetia.fo.dynamic.DynamicTestSupport;
import com.nornetia.fo.message.store.MessageCountStore;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.ChatRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "replied to me" list: shows a reply another user made to my article, and clears the unread count. */
@RunWith(RobolectricTestRunner.class)
public class ReplyListFragmentTest {

    @Test
    public void showsRepliesAndClearsTheCount() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = DynamicTestSupport.user(s, 302, "己");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 302, "己", me);
        String other = DynamicTestSupport.user(s, 301, "戊");
        int article = DynamicTestSupport.post(s, 302, 1, "标题", "正文");
        // Another user replies to my article: the reply reaches my replies list.
        call(s, "/api/Articles/ArticleReply", other, "{\"ArticleId\":" + article + ",\"Content\":\"说得好\"}");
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
