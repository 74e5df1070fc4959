package com.nornetia.fo.profile;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.model2.UserInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Third-party accounts: a bound QQ account shows "解除绑定" and a tap unbinds it on the server. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountActivityTest {

    @Test
    public void unbindsQq() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 951, "绑定");
        JsonArray codes = new JsonArray();
        codes.add(1);
        codes.add(2);
        s.store.users.get("951").add("UserChannelCodes", codes);
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 951, "绑定", session);
        UserInfo cached = UserInfo.getUserInfo(ctx);
        cached.UserChannelCodes = Arrays.asList(1, 2);
        UserInfo.setUserInfo(ctx, cached);

        BindAccountActivity screen = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        TextView qq = (TextView) screen.findViewById(R.id.bind_qq_account_action_tv);
        assertEquals("解除绑定", qq.getText().toString());
        assertEquals("绑定", ((TextView) screen.findViewById(R.id.bind_weibo_account_action_tv)).getText().toString());

        screen.findViewById(R.id.bind_qq_account_rl).performClick();
        waitFor(() -> "绑定".equals(qq.getText().toString()));
        assertEquals(1, s.store.users.get("951").getAsJsonArray("UserChannelCodes").size());
    }
}
