package com.nornetia.fo.profile.gamelist;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nornetia.fo.R;
import com.nornetia.fo.profile.GameCharacterActivity;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.HttpClientApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** Binding a character: the game list (asked once), partition and world pickers, the characters there, "绑定". */
@RunWith(RobolectricTestRunner.class)
public class GameCharacterBindingTest {

    @Test
    public void bindsTheCheckedCharacter() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 501, "阿强");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 501, "阿强", session);

        GameCharacterActivity screen = Robolectric.buildActivity(GameCharacterActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.dn_game_title) != null);
        View row = (View) screen.findViewById(R.id.dn_game_title).getParent();
        GameListAdapter.GameItemHolder holder = (GameListAdapter.GameItemHolder) row.getTag();
        row.findViewById(R.id.dn_game_title).performClick();
        waitFor(() -> holder.partitions != null);

        row.findViewById(R.id.dn_game_character_partition).performClick();
        pick(1);
        row.findViewById(R.id.dn_game_character_world).performClick();
        pick(0);
        waitFor(() -> holder.characters.size() == 1);
        assertEquals("网通一区", holder.partitionText.getText().toString());
        assertEquals("晨曦", holder.worldText.getText().toString());

        holder.characterList.getChildAt(0).performClick();
        screen.rightText.performClick();
        waitFor(screen::isFinishing);

        long id = holder.characters.get(0).CharacterId;
        JsonObject stored = s.store.users.get("501");
        assertEquals(id, stored.get("CurrentUserCharacterId").getAsLong());
        assertEquals(holder.characters.get(0).CharacterName, UserInfo.getUserInfo(ctx).CharacterName);
        assertEquals("晨曦", UserInfo.getUserInfo(ctx).WorldName);
        int gameRequests = 0;
        for (String line : s.log) {
            gameRequests += line.contains("/api/GameInfo/Games") ? 1 : 0;
        }
        assertEquals(1, gameRequests);
    }

    @Test
    public void asksOnceWhenTheServerIsDown() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 502, "阿明");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 502, "阿明", session);
        AtomicInteger asked = new AtomicInteger();
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            asked.incrementAndGet();
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        String apiBase = HttpClientApi.apiBase;
        HttpClientApi.apiBase = "http://127.0.0.1:" + down.getAddress().getPort();
        try {
            GameCharacterActivity screen = Robolectric.buildActivity(GameCharacterActivity.class).setup().get();
            waitFor(() -> asked.get() > 1 || asked.get() == 1 && !screen.progressDialog.isShowing());
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, asked.get());
            assertFalse(screen.progressDialog.isShowing());
        } finally {
            HttpClientApi.apiBase = apiBase;
            down.stop(0);
        }
    }

    private static void pick(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertTrue(list.getAdapter().getCount() > index);
        list.performItemClick(null, index, index);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
