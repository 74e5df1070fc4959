package com.nornetia.fo.message;

import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.nornetia.fo.R;
import com.nornetia.fo.chat.ChatTestSupport;
import com.nornetia.fo.dynamic.DynamicTestSupport;
import com.nornetia.stub.api.ApiServer;
import com.nornetia.stub.api.ChatRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message tab: its five lists, and the system messages entry opening the list the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class MessageMainFragmentTest {

    @Test
    public void holdsTheListsAndOpensSystemMessages() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = DynamicTestSupport.user(s, 501, "壬");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 501, "壬", me);
        ChatRoutes.systemMessage(s, "系统维护通知");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageMainFragment tab = MessageMainFragment.newInstance(3);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(5, ((ViewPager) tab.getView().findViewById(R.id.message_vp)).getAdapter().getCount());

        tab.getView().findViewById(R.id.broadcast_rl).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BroadcastListActivity.class.getName(), next.getComponent().getClassName());
        BroadcastListActivity list = Robolectric.buildActivity(BroadcastListActivity.class, next).setup().get();
        waitFor(() -> list.broadcasts.size() == 1);
        assertEquals("系统维护通知", list.broadcasts.get(0).Contents);
    }
}
