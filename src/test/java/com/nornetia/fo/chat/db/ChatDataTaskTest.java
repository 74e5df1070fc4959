package com.nornetia.fo.chat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.nornetia.fo.chat.adapter.ChatRoomAdapter;
import com.nornetia.fo.chat.model.ChatMessage;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.nornetia.fo.chat.model.ChatRoomMemberEntry;
import com.nornetia.fo.chat.model.ResultObject;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utils.LoginUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The per-user chat tables: rooms by RoomId, pages of messages, member updates, the unread total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDataTaskTest {

    static ChatRoom room(String id, int count) {
        ChatRoom r = new ChatRoom();
        r.RoomId = id;
        r.Count = count;
        r.LastChatDate = "2026-01-0" + count + "T10:00:00+0000";
        r.JsonContent = "{\"RoomName\":\"" + id + "\"}";
        return r;
    }

    static ChatMessage message(String roomId, int i) {
        ChatMessage m = new ChatMessage();
        m.RoomId = roomId;
        m.UserId = 5;
        m.CreateDate = "2026-01-01T10:00:" + (i < 10 ? "0" + i : "" + i) + "+0000";
        m.JsonContent = "{\"Message\":\"m" + i + "\"}";
        return m;
    }

    @Test
    public void storesRoomsMessagesAndMembersPerUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        CacheStore.getInstance(ctx).putInt(LoginUtils.USER_ID_KEY, 7);
        ChatDataTask task = new ChatDataTask(ctx);

        List<ChatMessage> messages = new ArrayList<ChatMessage>();
        for (int i = 1; i <= 12; i++) {
            messages.add(message("R1", i));
        }
        assertEquals(12, task.saveMessages(room("R1", 2), messages));
        // the same RoomId again updates the row: one room, the new count
        task.saveMessages(room("R1", 3), Collections.<ChatMessage>emptyList());
        task.saveOrUpdateRoom(room("R2", 4));
        List<ChatRoom> rooms = task.getRoomList();
        assertEquals(Arrays.asList("R2", "R1"), Arrays.asList(rooms.get(0).RoomId, rooms.get(1).RoomId));
        assertEquals(7, task.getTotalChatMessageCount());

        // newest first, ten a page; the second page holds the two oldest
        List<ChatMessage> page1 = task.getMsgListByPage("R1", 1, 0);
        assertEquals(10, page1.size());
        assertEquals("{\"Message\":\"m12\"}", page1.get(0).JsonContent);
        assertEquals(2, task.getMsgListByPage("R1", 2, 0).size());

        ChatRoomMember member = new ChatRoomMember();
        member.RoomId = "R1";
        member.UserId = 5;
        member.JsonContent = "{\"UserName\":\"old\"}";
        assertTrue(task.saveMembers(new ArrayList<ChatRoomMember>(Collections.singletonList(member))));
        // a user who entered the room under a new name (the listener's action 21, given a map)
        Map<Integer, ChatRoomMemberEntry> entered = Collections.singletonMap(5, new ChatRoomMemberEntry("new", "h.png"));
        ResultObject result = new ChatDataTask(ctx, ChatDataTask.ACTION_UPDATE_MEMBERS_WITH_IDS, null).runAction(entered);
        assertEquals(Boolean.TRUE, result.getData());
        assertTrue(task.getMembersByRoomId("R1").get(0).JsonContent.contains("\"UserName\":\"new\""));

        // another user has other tables
        CacheStore.getInstance(ctx).putInt(LoginUtils.USER_ID_KEY, 8);
        assertEquals(0, new ChatDataTask(ctx).getRoomList().size());
    }

    @Test
    public void roomAdapterTakesANewRoomBesideOneWithMessages() {
        // a room just created, before its first message, then a room with messages
        ChatRoom created = room("R2", 0);
        created.LastChatDate = null;
        TreeSet<ChatRoom> rooms = new TreeSet<ChatRoom>();
        rooms.add(created);
        rooms.add(room("R1", 2));

        ChatRoomAdapter adapter = new ChatRoomAdapter(RuntimeEnvironment.getApplication(), 0, rooms);
        assertEquals(Arrays.asList("R2", "R1"), Arrays.asList(adapter.getRoom(0).RoomId, adapter.getRoom(1).RoomId));
    }
}
