package com.nornetia.fo.dynamic;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's page: following from it counts a fan there, and the followed user is in my following list. */
@RunWith(RobolectricTestRunner.class)
public class FoPersonalDynamicActivityTest {

    @Test
    public void followFromProfileShowsInFollowingList() throws Exception {
        ApiServer s = ApiServer.startForApp();
        user(s, 321, "大神");
        String me = user(s, 322, "粉丝");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 322, "粉丝", me);

        FoPersonalDynamicActivity home = Robolectric.buildActivity(FoPersonalDynamicActivity.class,
                new Intent(ctx, FoPersonalDynamicActivity.class).putExtra("user_id", 321)).setup().get();
        waitFor(() -> home.userInfo != null);
        assertEquals("大神", home.headerHolder.userNameText.getText().toString());
        home.findViewById(R.id.ll_attention).performClick();
        waitFor(() -> home.userInfo.FriendStatusCode == 1);
        assertEquals(getString(R.string.status_cancel_attention_label),
                ((TextView) home.findViewById(R.id.attention_btn)).getText().toString());

        FriendListActivity following = Robolectric.buildActivity(FriendListActivity.class,
                new Intent(ctx, FriendListActivity.class).putExtra("from", FriendListActivity.FROM_ATTENTION_LIST)
                        .putExtra("user_id", 322)).setup().get();
        waitFor(() -> following.friends.size() == 1);
        assertEquals("大神", following.friends.get(0).UserName);
        assertEquals(1, following.friends.get(0).FriendStatusCode);
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
