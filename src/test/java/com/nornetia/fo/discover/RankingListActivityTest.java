package com.nornetia.fo.discover;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nornetia.fo.R;
import com.nornetia.fo.community.CommunityTestSupport;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ranking: characters by level, the user's own place, a row opens the character's detail. */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    @Test
    public void ranksCharactersAndShowsMyPlace() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String rival = user(s, 571, "对手");
        String me = user(s, 572, "我");
        CommunityTestSupport.get(s, rival, "/api/GameInfo/GetBLCharacters?partitionId=2&worldId=21");
        JsonObject mine = CommunityTestSupport.get(s, me, "/api/GameInfo/GetBLCharacters?partitionId=2&worldId=21")
                .getAsJsonArray().get(0).getAsJsonObject();
        CommunityTestSupport.post(s, me, "/api/User/UpdateCharacter", "{\"partitionId\":2,\"worldId\":21,\"characterId\":"
                + mine.get("CharacterId").getAsLong() + "}");
        signIn(RuntimeEnvironment.getApplication(), 572, "我", me);

        RankingListActivity a = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        waitFor(() -> a.entries != null && a.entries.size() >= 2 && a.myPlaceText != null);
        int place = -1;
        for (int i = 0; i < a.entries.size(); i++) {
            assertTrue(i == 0 || Integer.parseInt(a.entries.get(i - 1).value) >= Integer.parseInt(a.entries.get(i).value));
            place = a.entries.get(i).int3 == mine.get("CharacterId").getAsLong() ? i : place;
        }
        assertEquals("我的角色" + mine.get("CharacterName").getAsString() + "排名[" + (place + 1) + "]", a.myPlaceText);

        ListView list = (ListView) a.findViewById(R.id.ranking_lv);
        list.performItemClick(null, place, place);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CharacterDetailActivity3.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine.get("CharacterId").getAsLong(), detail.getLongExtra("character_id", 0));
    }
}
