package com.nornetia.fo.discover;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.nornetia.fo.discover.model.BaseCharacter;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a character: the first world's characters list; the one picked is bound and handed back. */
@RunWith(RobolectricTestRunner.class)
public class CharacterListActivityTest {

    @Test
    public void bindsThePickedCharacter() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 581, "玩家");
        signIn(RuntimeEnvironment.getApplication(), 581, "玩家", session);
        CharacterListActivity a = Robolectric.buildActivity(CharacterListActivity.class).setup().get();
        waitFor(() -> a.partitions.size() == 2 && a.characters.size() == 1);
        assertEquals("电信一区", a.characters.get(0).PartitionName);

        ListView list = a.listView.getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        a.rightText.performClick();
        waitFor(a::isFinishing);
        BaseCharacter bound = (BaseCharacter) shadowOf(a).getResultIntent().getSerializableExtra("character");
        assertEquals(a.characters.get(0).CharacterId, bound.CharacterId);
        assertEquals(bound.CharacterId, s.store.users.get("581").get("CurrentUserCharacterId").getAsLong());
    }
}
