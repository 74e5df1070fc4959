package com.nornetia.fo.profile;

import static com.nornetia.fo.dynamic.DynamicTestSupport.signIn;
import static com.nornetia.fo.dynamic.DynamicTestSupport.user;
import static com.nornetia.fo.dynamic.DynamicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.stub.api.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "我" tab shows the signed-in user from the server and its tool menus (a group opens its entries); signing in adds to the score. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void showsUserAndSignsIn() throws Exception {
        ApiServer s = ApiServer.startForApp();
        String session = user(s, 401, "小明");
        s.store.users.get("401").addProperty("Score", 10);
        Context ctx = RuntimeEnvironment.getApplication();
        signIn(ctx, 401, "小明", session);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment tab = ProfileFragment.newInstance(5);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        TextView score = (TextView) host.findViewById(R.id.tv_score);
        Button sign = (Button) host.findViewById(R.id.sigin_action_btn);
        ListView menus = (ListView) host.findViewById(R.id.menus_lv);

        waitFor(() -> "10".equals(score.getText().toString()) && menus.getAdapter().getCount() == 2);
        assertEquals("小明", ((TextView) host.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals("签到", sign.getText().toString());
        // Inside the scroll view both tool menus are laid out, not only the first.
        host.findViewById(android.R.id.content).measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        host.findViewById(android.R.id.content).layout(0, 0, 480, 800);
        assertEquals(2, menus.getChildCount());

        host.findViewById(R.id.menu_rl).performClick();
        ToolMenuActivity tools = Robolectric.buildActivity(ToolMenuActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("游戏工具", tools.titleView.getText().toString());
        assertEquals(2, ((ListView) tools.findViewById(R.id.menus_lv)).getAdapter().getCount());

        sign.performClick();
        waitFor(() -> "已签到".equals(sign.getText().toString()));
        assertEquals("15", score.getText().toString());
        assertEquals(1, s.store.users.get("401").get("SignKeepDays").getAsInt());
    }
}
