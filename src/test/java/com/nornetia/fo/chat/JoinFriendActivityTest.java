package com.nornetia.fo.chat;

import static com.nornetia.fo.chat.ChatTestSupport.call;
import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.dynamic.DynamicTestSupport;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starting a chat from the followed users: picking one opens the room with that user, stored locally. */
@RunWith(RobolectricTestRunner.class)
public class JoinFriendActivityTest {

    @Test
    public void pickingAFriendOpensTheirRoom() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = DynamicTestSupport.user(s, 601, "癸");
        DynamicTestSupport.user(s, 602, "子");
        call(s, "/api/FriendShips/PayAttention?id=602", me, "");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 601, "癸", me);

        JoinFriendActivity a = Robolectric.buildActivity(JoinFriendActivity.class,
                new Intent(ctx, JoinFriendActivity.class)).setup().get();
        waitFor(() -> a.friends.size() == 1);
        ListView list = a.listView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), a.adapter.getItemId(0));
        a.rightText.performClick();

        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        ChatRoom room = (ChatRoom) chat.getSerializableExtra("room");
        assertEquals(2, room.ChatRoomMembers.size());
        assertNotNull(new ChatDataTask(ctx).getRoomById(room.RoomId));
        assertEquals(13, shadowOf(a).getResultIntent().getIntExtra("operate_type", 0));
    }

    @Test
    public void tappingTheFooterKeepsThePickedFriend() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = DynamicTestSupport.user(s, 603, "丑");
        DynamicTestSupport.user(s, 604, "寅");
        call(s, "/api/FriendShips/PayAttention?id=604", me, "");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 603, "丑", me);

        JoinFriendActivity a = Robolectric.buildActivity(JoinFriendActivity.class,
                new Intent(ctx, JoinFriendActivity.class)).setup().get();
        waitFor(() -> a.friends.size() == 1);
        ListView list = a.listView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), a.adapter.getItemId(0));
        int footer = list.getCount() - 1;
        list.performItemClick(a.footerView, footer, list.getItemIdAtPosition(footer));
        a.rightText.performClick();

        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        ChatRoom room = (ChatRoom) shadowOf(a).getNextStartedActivity().getSerializableExtra("room");
        assertEquals(2, room.ChatRoomMembers.size());
    }
}
