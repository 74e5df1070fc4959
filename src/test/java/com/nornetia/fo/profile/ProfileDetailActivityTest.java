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
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.stub.api.ApiServer;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal info screen shows the server's user; its rows open the field editor on the tapped field and the rule pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailActivityTest {

    @Test
    public void showsUserAndOpensEditorAndRules() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 801, "资料");
        JsonObject stored = s.store.users.get("801");
        stored.addProperty("GenderCode", 2);
        stored.addProperty("Province", "浙江省");
        stored.addProperty("Birthday", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("1990-05-01")));
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 801, "资料", session);

        ProfileDetailActivity screen = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();
        TextView sex = (TextView) screen.findViewById(R.id.sex_tv);
        waitFor(() -> "女".equals(sex.getText().toString()));
        assertEquals("浙江省", ((TextView) screen.findViewById(R.id.province_tv)).getText().toString());
        assertEquals("1990-05-01", ((TextView) screen.findViewById(R.id.birthday_tv)).getText().toString());

        screen.findViewById(R.id.sex_rl).performClick();
        Intent editor = shadowOf(screen).getNextStartedActivity();
        PersonalSettingActivity edit = Robolectric.buildActivity(PersonalSettingActivity.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        assertTrue(edit.sexPopup.isShowing());
        assertNull(edit.birthdayPopup);

        screen.findViewById(R.id.fo_level_rl).performClick();
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(s.base() + "/web/fo/levelrule", rules.getStringExtra("web_url"));
    }
}
