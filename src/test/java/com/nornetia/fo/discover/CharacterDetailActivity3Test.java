package com.nornetia.fo.discover;

import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.nornetia.fo.community.CommunityTestSupport;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A character's detail: name, level, partition and world as the game has them. */
@RunWith(RobolectricTestRunner.class)
public class CharacterDetailActivity3Test {

    @Test
    public void showsTheCharacter() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String owner = user(s, 591, "老玩家");
        JsonObject c = CommunityTestSupport.get(s, owner, "/api/GameInfo/GetBLCharacters?partitionId=1&worldId=12")
                .getAsJsonArray().get(0).getAsJsonObject();
        CharacterDetailActivity3 a = Robolectric.buildActivity(CharacterDetailActivity3.class,
                new Intent(RuntimeEnvironment.getApplication(), CharacterDetailActivity3.class).putExtra("partition_id", 1)
                        .putExtra("world_id", 12).putExtra("character_id", c.get("CharacterId").getAsLong())).setup().get();
        waitFor(() -> a.character != null);
        assertEquals(c.get("CharacterName").getAsString(), a.content3Holder.characterNameText.getText().toString());
        assertEquals(c.get("Level").getAsString(), a.content3Holder.levelText.getText().toString());
        assertEquals("电信一区 月影", a.content3Holder.partWorldText.getText().toString());
    }
}
