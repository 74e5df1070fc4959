package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.nornetia.fo.R;

import com.nornetia.fo.dynamic.model.BaseFriend;
import com.nornetia.stub.api.ApiServer;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding people: the search screen lists the users whose name holds the key. */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    @Test
    public void searchFindsUsersByName() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 371, "alice");
        user(s, 372, "bob");
        user(s, 373, "alina");
        String me = user(s, 374, "seeker");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 374, "seeker", me);

        FriendListActivity search = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(ctx, FriendListActivity.class).putExtra("from", FriendListActivity.FROM_SEARCH_USER)).setup().get();
        waitFor(() -> search.canLoadMore && !search.friends.isEmpty());
        new FriendSearchListener(search).onSearch("ali");
        waitFor(() -> search.canLoadMore && search.friends.size() == 2);
        Set<String> names = new TreeSet<String>();
        for (BaseFriend f : search.friends) {
            names.add(f.UserName);
        }
        assertEquals("[alice, alina]", names.toString());
    }

    @Test
    public void emptyFansListSaysNoFans() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String me = user(s, 375, "新人");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 375, "新人", me);

        FriendListActivity fans = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(ctx, FriendListActivity.class).putExtra("from", FriendListActivity.FROM_FANS_LIST)
                        .putExtra("user_id", 375)).setup().get();
        assertEquals(ctx.getString(R.string.dn_empty_fans_list),
                ((TextView) fans.findViewById(R.id.dn_empty_text_tv)).getText().toString());
    }
}
