package com.nornetia.fo.profile;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;
import com.quararex.dna.utils.LoginUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: the about page is served, and the login row signs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void opensAboutPageAndSignsOut() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 901, "设置");
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 901, "设置", session);

        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView login = (TextView) screen.findViewById(R.id.login_status_action_tv);
        assertEquals("退出登录", login.getText().toString());

        screen.findViewById(R.id.about_us_rl).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        try (InputStream in = new URL(page.getStringExtra("web_url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("关于我们"));
        }

        login.performClick();
        waitFor(() -> !LoginUtils.isLoggedIn(ctx) && "登录".equals(login.getText().toString()));
        assertNull(s.store.sessionUser(session));
    }
}
