package com.nornetia.fo.chat;

import static com.nornetia.fo.chat.ChatTestSupport.call;
import static com.nornetia.fo.chat.ChatTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.dynamic.DynamicTestSupport;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The room settings: renaming a group renames it on the server, in the local room, and for the other member. */
@RunWith(RobolectricTestRunner.class)
public class RoomMembersActivityTest {

    @Test
    public void renamingTheGroupReachesServerStoreAndMembers() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = DynamicTestSupport.user(s, 401, "庚");
        String other = DynamicTestSupport.user(s, 402, "辛");
        Context ctx = RuntimeEnvironment.getApplication();
        DynamicTestSupport.signIn(ctx, 401, "庚", me);
        String created = call(s, "/api/Chat/CreateChatRoom", me, "{\"toUserIds\":[402],\"name\":\"旧名\"}");
        ChatRoom room = new Gson().fromJson(JsonParser.parseString(created).getAsJsonObject().get("ReturnObject"), ChatRoom.class);
        new ChatDataTask(ctx).saveRoomWithMembers(room);

        RoomMembersActivity a = Robolectric.buildActivity(RoomMembersActivity.class,
                new Intent(ctx, RoomMembersActivity.class).putExtra("room_id", room.RoomId)).setup().get();
        waitFor(() -> "旧名".equals(a.nameView.getText().toString()));
        a.findViewById(R.id.chat_name_rl).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("新名");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> "新名".equals(a.nameView.getText().toString())
                && new ChatDataTask(ctx).getRoomById(room.RoomId).JsonContent.contains("新名"));
        assertTrue(call(s, "/push", other, "").contains("新名"));
    }
}
