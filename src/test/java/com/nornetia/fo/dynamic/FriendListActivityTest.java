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
import com.nornetia.stub.api.Call;

import java.net.HttpURLConnection;
import java.net.URL;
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

    @Test
    public void recommendedListLoadsItsNextPageBeforeAnySearch() throws Exception {
        ApiServer s = ApiServer.startForApp();
        for (int id = 380; id < 392; id++) {
            user(s, id, "玩家" + id);
        }
        String me = user(s, 392, "新朋友");
        // a user already followed is not recommended
        HttpURLConnection follow = (HttpURLConnection) new URL(s.base() + "/api/FriendShips/PayAttention?id=380").openConnection();
        follow.setRequestMethod("POST");
        follow.setRequestProperty("Cookie", Call.SESSION_COOKIE + "=" + me);
        assertEquals(200, follow.getResponseCode());
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 392, "新朋友", me);

        FriendListActivity search = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(ctx, FriendListActivity.class).putExtra("from", FriendListActivity.FROM_SEARCH_USER)).setup().get();
        waitFor(() -> search.canLoadMore && search.friends.size() == 10);
        new FriendListLoadMoreListener(search).onLastItemVisible();
        waitFor(() -> search.canLoadMore && search.page == 3);
        Set<String> names = new TreeSet<String>();
        for (BaseFriend f : search.friends) {
            names.add(f.UserName);
        }
        // everyone but me and the one I follow, once each
        assertEquals(s.store.users.size() - 2, search.friends.size());
        assertEquals(search.friends.size(), names.size());
        assertEquals(false, names.contains("玩家380"));

        // pulled down, it starts again from the first page of recommended friends
        new FriendListRefreshListener(search).onRefresh(null);
        waitFor(() -> search.canLoadMore && search.page == 2);
        for (BaseFriend f : search.friends) {
            assertEquals(false, "玩家380".equals(f.UserName));
        }
    }
}
